package com.telrovia.kule.nearme.gamecenter;

import android.app.Application;
import android.util.Log;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInitListener;

/**
 * Starts the ad SDK with the app. isSDKSuccess tells SplashActivity that it need not init again.
 */
public class MyApplication extends Application {
    private static final String TAG = "MyApplication=====";
    public static boolean isSDKSuccess;

    @Override
    public void onCreate() {
        super.onCreate();
        MobAdManager.getInstance().init(this, "YOUR_APP_ID", new IInitListener() {
            @Override
            public void onSuccess() {
                isSDKSuccess = true;
            }

            @Override
            public void onFailed(String s) {
                Log.w(TAG, "onFailed: SDk初始化失败" + s);
            }
        });
    }
}
