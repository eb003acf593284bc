/*
 * Connects the Laya game shell to the game-center SDK and the ad manager through GameInterface.
 * getActivity must be called first, since login, ads, the privacy notice and exit all use that
 * Activity. onStartGame runs a two-step login: the game-center login, then a token and ssoid fetch
 * whose values go to LayaSDK.login. loginSuccess later stores the uid that callPayBefore sends
 * together with the ssoid. LayaToSDK maps numeric requests from the game to SDK, ad and privacy
 * actions.
 */
package com.telrovia.kule.nearme.gamecenter;

import Laya.GameInterface;
import Laya.LayaSDK;

import android.app.Activity;
import android.util.Log;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Source implements GameInterface {
    private Activity gameActivity;
    /**
     * Holds the ssoid from the token fetch; it stays null until that fetch succeeds.
     */
    private String chanUid;
    /**
     * Set by loginSuccess; null before that call.
     */
    private String uid;
    private final String TAG = getClass().getSimpleName();
    @Override
    public void onStartGame() {
        login();
    }

    private void login() {
        GameCenterSDK.getInstance().doLogin(gameActivity, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                // The token and ssoid are requested only after the game-center login succeeds; a
                // failed login just logs and stops the flow.
                doGetTokenAndSsoid();
            }

            @Override
            public void onFailure(String s, int i) {
                Log.w(TAG, "onFailure: "+i+s);
            }
        });
    }


    /**
     * oppo登入接口
     */
    private void doGetTokenAndSsoid()
    {
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback()
        {
            public void onSuccess(String resultMsg)
            {
                try
                {
                    JSONObject jsonObj=new JSONObject(resultMsg);
                    // getString throws JSONException when a key is absent, which skips
                    // LayaSDK.login and only prints the stack trace.
                    String token=jsonObj.getString("token");
                    chanUid=jsonObj.getString("ssoid");
                    LayaSDK.getInstance().login(gameActivity,chanUid,token);
                }
                catch (JSONException e1)
                {
                    e1.printStackTrace();
                }
            }

            public void onFailure(String resultMsg, int tag)
            {
                Log.w(TAG, "onFailure: "+tag+resultMsg);
            }
        });
    }


    @Override
    public void getActivity(Activity activity) {

    this.gameActivity = activity;
    }

    @Override
    public Activity gameActivity() {
        return gameActivity;
    }

    @Override
    public Map<String, String> loginBefore() {
        return null;
    }

    @Override
    public void loginSuccess(String data) {
        uid = data;
    }

    @Override
    public void loginFaile(String data) {

    }

    @Override
    public void LayaToSDK(int type, String data) {
        Log.w(TAG, "LayaToSDK:游戏端消息-----> " + type);
        // Codes without a case, such as 3 to 5, are ignored apart from the log line.
        switch (type) {
            case 1: GameCenterSDK.getInstance().jumpLeisureSubject();break;
            case 2: AdManager.getInstance().showRewardVideoAd(gameActivity); break;
            case 6: AdManager.getInstance().showNativeInterstitial(gameActivity );break;
            case 7:// 显示banner
                AdManager.  getInstance().initBanner(gameActivity);
                break;
            case 8:// 隐藏banner
                AdManager.getInstance().removeBanner();
                break;
            case 9:// 显示icon
                AdManager.getInstance().showNativeIcon(gameActivity);
                break;
            case 10:// 隐藏icon action = 10
                AdManager.getInstance().removeIcon();
                break;
            case 11:// 隐私政策协议
                new PrivateServiceNew(gameActivity).showPrivate();
                break;
        }
    }

    @Override
    public void ExitGame() {
        GameCenterSDK.getInstance().onExit(gameActivity, new GameExitCallback() {
            @Override
            public void exitGame() {
                                        //该方法会在游戏退出时被调用，游戏退出则可以回到桌面
                                        MobclickAgent.onKillProcess(gameActivity.getApplication());
                                        // The analytics call runs before finish() because
                                        // System.exit(0) ends the process right afterwards.
                                        gameActivity.finish();
                                        System.exit(0);
            }

        });
    }

    @Override
    public void getBackCode() {

    }

    @Override
    public void destory() {
    }

    @Override
    public Map<String, String> callPayBefore() {
        // Either value is null if payment starts before the matching login step has completed.
        Map<String,String> callPayBefore = new HashMap<>();
        callPayBefore.put("uid",uid);
        callPayBefore.put("chanUser",chanUid);
        return callPayBefore;
    }

}
