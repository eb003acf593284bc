package com.telrovia.kule.nearme.gamecenter;

import Laya.LayaSDK;

import android.app.Activity;
import android.os.Bundle;

/**
 * Game screen: the splash dialog over the Laya game, which talks to the SDKs through Source.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SplashDialog(this).showSplash();
        LayaSDK.getInstance().startGame(this, new Source());
    }
}
