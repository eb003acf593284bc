/*
 * Full-screen dialog that closes itself about two seconds after showSplash, driven by two
 * main-thread Handler messages, and ignores the back key meanwhile.
 */
package com.telrovia.kule.nearme.gamecenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

public class SplashDialog extends Dialog {
	// 0: schedule dismissal after 2 seconds; 1: dismiss
	private  Handler mSplashHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				mSplashHandler.removeMessages(0);
				mSplashHandler.sendEmptyMessageDelayed(1, 2000);
				break;
			case 1:
				// Clearing both codes drops the extra delayed dismissals that repeated showSplash
				// calls queued, once the first one fires.
				mSplashHandler.removeMessages(0);
				mSplashHandler.removeMessages(1);
				dismiss();
				break;
			}
		}
	};

	public SplashDialog(Context context) {
		super(context, R.style.Splash);
	}

	public void showSplash() {
		show();
		mSplashHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_dialog);
	}

	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	// Back is consumed for both down and up events, so the dialog cannot be cancelled before
    	// the timer dismisses it.
    	if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
        	return true;
		}
        return super.dispatchKeyEvent(event);
    }
}
