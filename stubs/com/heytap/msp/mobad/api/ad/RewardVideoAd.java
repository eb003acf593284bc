// Stand-in for the ad SDK's reward video: showAd opens a teal placeholder dialog.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IAdListener;

public class RewardVideoAd extends InterstitialAd {
    public RewardVideoAd(Activity activity, String posId, IAdListener listener) {
        super(activity, listener, 0xFF00695C);
    }
}
