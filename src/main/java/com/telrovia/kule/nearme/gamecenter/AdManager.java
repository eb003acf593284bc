package com.telrovia.kule.nearme.gamecenter;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.BaseAd;
import com.heytap.msp.mobad.api.ad.IconAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IAdListener;

/**
 * The ads that the game asks for through Source. Banner and icon stay on the game screen, one of
 * each at a time, until removed; the reward video and the interstitial show once loaded.
 */
public class AdManager {
    private static final String TAG = "AdManager=====";
    private static AdManager instance;
    private BaseAd bannerAd;
    private BaseAd iconAd;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void initBanner(Activity activity) {
        removeBanner();
        AdListener listener = new AdListener(activity, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bannerAd = listener.load(new BannerAd(activity, "YOUR_BANNER_POS_ID", listener));
    }

    public void removeBanner() {
        bannerAd = remove(bannerAd);
    }

    public void showNativeIcon(Activity activity) {
        removeIcon();
        AdListener listener = new AdListener(activity, Gravity.TOP | Gravity.END);
        iconAd = listener.load(new IconAd(activity, "YOUR_ICON_POS_ID", listener));
    }

    public void removeIcon() {
        iconAd = remove(iconAd);
    }

    public void showRewardVideoAd(Activity activity) {
        AdListener listener = new AdListener(activity, Gravity.NO_GRAVITY);
        listener.load(new RewardVideoAd(activity, "YOUR_VIDEO_POS_ID", listener));
    }

    public void showNativeInterstitial(Activity activity) {
        AdListener listener = new AdListener(activity, Gravity.NO_GRAVITY);
        listener.load(new InterstitialAd(activity, "YOUR_INTERSTITIAL_POS_ID", listener));
    }

    /**
     * Takes a view ad off the screen and destroys it. Returns null, for the field that held it.
     */
    private static BaseAd remove(BaseAd ad) {
        if (ad != null) {
            View adView = ad.getAdView();
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            ad.destroyAd();
        }
        return null;
    }

    /**
     * Shows its ad once loaded: an interstitial or video in its own dialog, any other ad's view on
     * the activity at the given gravity. Failures are logged.
     */
    private static class AdListener implements IAdListener {
        private final Activity activity;
        private final int gravity;
        private BaseAd ad;

        AdListener(Activity activity, int gravity) {
            this.activity = activity;
            this.gravity = gravity;
        }

        BaseAd load(BaseAd ad) {
            this.ad = ad;
            ad.loadAd();
            return ad;
        }

        @Override
        public void onAdReady() {
            if (ad instanceof InterstitialAd) {
                ((InterstitialAd) ad).showAd();
            } else {
                activity.addContentView(ad.getAdView(), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
            }
        }

        @Override
        public void onAdFailed(int i, String s) {
            Log.w(TAG, "onAdFailed: 广告失败" + s + "===" + i);
        }
    }
}
