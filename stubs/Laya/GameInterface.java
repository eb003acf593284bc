// Stand-in for the Laya game engine's interface to the app: what the engine calls on it.
package Laya;

import android.app.Activity;

import java.util.Map;

public interface GameInterface {
    void onStartGame();

    void getActivity(Activity activity);

    Activity gameActivity();

    Map<String, String> loginBefore();

    void loginSuccess(String data);

    void loginFaile(String data);

    void LayaToSDK(int type, String data);

    void ExitGame();

    void getBackCode();

    void destory();

    Map<String, String> callPayBefore();
}
