// Stand-in for the ad SDK's banner ad: an orange placeholder view.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IAdListener;

public class BannerAd extends BaseAd {
    public BannerAd(Activity activity, String posId, IAdListener listener) {
        super(activity, listener, 0xFFE65100);
    }
}
