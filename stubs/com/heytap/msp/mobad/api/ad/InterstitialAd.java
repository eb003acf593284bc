// Stand-in for the ad SDK's interstitial ad: showAd opens a purple placeholder dialog.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;

import com.heytap.msp.mobad.api.listener.IAdListener;

public class InterstitialAd extends BaseAd {
    private final Dialog dialog;

    public InterstitialAd(Activity activity, String posId, IAdListener listener) {
        this(activity, listener, 0xFF4527A0);
    }

    InterstitialAd(Activity activity, IAdListener listener, int colour) {
        super(activity, listener, colour);
        dialog = new Dialog(activity);
        dialog.setContentView(getAdView());
    }

    public void showAd() {
        dialog.show();
    }
}
