// Stand-in for the Laya game engine and the game's server: no game runs, a placeholder shows where
// it would draw, and login answers as the server would.
package Laya;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class LayaSDK {
    private static final LayaSDK instance = new LayaSDK();
    private GameInterface game;

    public static LayaSDK getInstance() {
        return instance;
    }

    /** The game's side of the engine: tests send the game's messages through it. */
    public GameInterface getGame() {
        return game;
    }

    public void startGame(Activity activity, GameInterface game) {
        this.game = game;
        game.getActivity(activity);
        TextView screen = new TextView(activity);
        screen.setText("游戏");
        screen.setGravity(Gravity.CENTER);
        screen.setTextColor(Color.WHITE);
        screen.setBackgroundColor(0xFF37474F);
        activity.setContentView(screen);
        game.onStartGame();
    }

    public void login(Activity activity, String chanUser, String token) {
        if (token == null || token.isEmpty()) {
            game.loginFaile("token为空");
        } else {
            game.loginSuccess("laya_" + chanUser);
        }
    }
}
