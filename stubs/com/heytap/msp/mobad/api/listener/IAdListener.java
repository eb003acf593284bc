// Stand-in for the ad SDK's listener of banner, icon and interstitial ads.
package com.heytap.msp.mobad.api.listener;

public interface IAdListener {
    void onAdReady();

    void onAdFailed(int code, String msg);
}
