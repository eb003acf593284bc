// Stand-in for what the ad SDK's other ads share: no network. The ad is a placeholder view (solid
// colour, the word 广告); loading reports ready, or with MobAdManager.failNext a failure, on the main
// looper.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IAdListener;

public abstract class BaseAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IAdListener listener;
    private final TextView adView;

    BaseAd(Activity activity, IAdListener listener, int colour) {
        this.listener = listener;
        adView = new TextView(activity);
        adView.setText("广告");
        adView.setGravity(Gravity.CENTER);
        adView.setPadding(24, 12, 24, 12);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(colour);
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (MobAdManager.failing()) {
                    listener.onAdFailed(-1, "no ad");
                } else {
                    listener.onAdReady();
                }
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }
}
