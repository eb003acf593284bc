// Stand-in for the game-center SDK, a sign-in service: no server. doLogin signs a new player in;
// answers come on the main looper. Set only by tests: cancelLoginNext has the player cancel the next
// login, omitSsoidNext leaves "ssoid" out of the next token reply.
package com.nearme.game.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

import java.util.UUID;

public class GameCenterSDK {
    private static final GameCenterSDK instance = new GameCenterSDK();
    public static boolean cancelLoginNext;
    public static boolean omitSsoidNext;
    private String ssoid;

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void doLogin(Activity activity, final ApiCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cancelLoginNext) {
                    cancelLoginNext = false;
                    callback.onFailure("取消登录", 1004);
                    return;
                }
                ssoid = String.valueOf(System.nanoTime());
                callback.onSuccess("登录成功");
            }
        });
    }

    public void doGetTokenAndSsoid(final ApiCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ssoid == null) {
                    callback.onFailure("未登录", 1001);
                    return;
                }
                String reply = "{\"token\":\"" + UUID.randomUUID() + "\"";
                if (!omitSsoidNext) {
                    reply += ",\"ssoid\":\"" + ssoid + "\"";
                }
                omitSsoidNext = false;
                callback.onSuccess(reply + "}");
            }
        });
    }

    /** Stands in for opening the game center's leisure page. */
    public void jumpLeisureSubject() {
        Log.i("GameCenterSDK", "jumpLeisureSubject");
    }

    /** Stands in for the exit dialog, where the player confirms. */
    public void onExit(Activity activity, GameExitCallback callback) {
        callback.exitGame();
    }
}
