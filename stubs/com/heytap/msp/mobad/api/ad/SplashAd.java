// Stand-in for the ad SDK's splash ad: no network. The constructor shows a placeholder with the
// params' title and desc over the activity, reports onAdShow, then onAdDismissed after 3 s; with
// MobAdManager.failNext it reports onAdFailed instead.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView adView;

    public SplashAd(final Activity activity, final String posId, final ISplashAdListener listener, SplashAdParams params) {
        adView = new TextView(activity);
        adView.setText(params.getTitle() + "\n" + params.getDesc());
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(0xFF2E7D32);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (MobAdManager.failing()) {
                    listener.onAdFailed(-1, "no ad");
                    return;
                }
                activity.addContentView(adView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdShow(posId);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                }, 3000);
            }
        });
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
