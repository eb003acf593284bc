// Stand-in for the ad SDK's entry: no network; init succeeds on the main looper. failNext, set only
// by tests, makes the next init or ad report failure.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    private static final MobAdManager instance = new MobAdManager();
    public static boolean failNext;

    public static MobAdManager getInstance() {
        return instance;
    }

    /** Reads failNext and clears it. */
    public static boolean failing() {
        boolean failing = failNext;
        failNext = false;
        return failing;
    }

    public void init(Context context, String appId, final IInitListener listener) {
        Log.i("MobAdManager", "init " + appId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failing()) {
                    listener.onFailed("init failed");
                } else {
                    listener.onSuccess();
                }
            }
        });
    }
}
