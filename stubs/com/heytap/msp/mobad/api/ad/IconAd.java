// Stand-in for the ad SDK's icon ad: a pink placeholder view.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IAdListener;

public class IconAd extends BaseAd {
    public IconAd(Activity activity, String posId, IAdListener listener) {
        super(activity, listener, 0xFFAD1457);
    }
}
