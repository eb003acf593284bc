/*
 * Static helpers that read and write boolean, int and string values in one private
 * SharedPreferences file; SplashActivity stores its agreement flag here.
 */
package com.telrovia.kule.nearme.gamecenter;

import android.content.Context;
import android.content.SharedPreferences;

public class SdCard {

    /**
     * Every helper opens this same file name, so all keys share one preferences file.
     */
    private static final String name = "lyn_game";

//判断是否弹出了隐私协议
    public static void putBoolean(Context  context,String key, boolean value){
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // commit() writes synchronously before returning, so a read straight after sees the value;
        // its success result is ignored.
        editor.commit();

    }

    public static boolean getBoolean(Context  context,String key){
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // A key never written reads as false; the int and string getters likewise return 0 and an
        // empty string.
        return sp.getBoolean(key, false);
    }

    public static void putInt(Context  context,String key, int value){
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();

    }

    public static int getInt(Context  context,String key){
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    public static void putString(Context  context,String key, String value  ){
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context  context,String key){
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }
}
