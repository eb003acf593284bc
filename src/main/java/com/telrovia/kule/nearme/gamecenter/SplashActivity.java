/*
 * Launcher flow that puts a one-time privacy agreement, runtime permissions, ad SDK setup and a
 * splash ad before MainActivity. onCreate checks the agreement flag stored in SdCard. After
 * agreement, showSplash requests READ_PHONE_STATE where needed, initSDK initialises the ad SDK
 * unless MyApplication reports it ready, and loadSplahAD requests the splash ad. Ad dismissal, a
 * coded ad failure and an SDK init failure end in goMainActivity, while a declined agreement or a
 * refused permission ends in finish().
 */
package com.telrovia.kule.nearme.gamecenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity=====";
    /**
     * Collects the permissions still missing; checkAndRequestPermissions turns them into an array
     * for the request.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private SplashAd splashAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes first in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Only onAgree below stores this flag, so the agreement prompt appears on each launch
        // until it is accepted once.
        if (SdCard.getBoolean(this, "agreement")) {
            showSplash();
        } else {
            PrivateService privateService = new PrivateService(this, new TermsofServiceListener() {
                public void onAgree() {
                    SdCard.putBoolean(SplashActivity.this, "agreement", true);
                    showSplash();
                }

                @Override
                public void onCancel() {
                    // Declining closes the splash screen without reaching the SDK or MainActivity.
                    finish();
                }
            });
            privateService.showPrivate();
        }
    }

    private void showSplash() {
        // Runtime permissions exist from API 23, the version after LOLLIPOP_MR1. Older versions go
        // straight to initialisation.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            initSDK();
        }
    }

    private void initSDK() {
        // When this static flag from MyApplication is set, the ad SDK init is skipped and the ad
        // is requested straight away.
        if (MyApplication.isSDKSuccess) {
            loadSplahAD();

        } else {
            MobAdManager.getInstance().init(this, "YOUR_APP_ID", new IInitListener() {
                public void onSuccess() {
                    loadSplahAD();
                }

                @Override
                public void onFailed(String s) {
                    Log.w(TAG, "onFailed: SDk初始化失败" + s);
                    // An init failure still lets the player into the game, just without the splash
                    // ad.
                    goMainActivity();
                }
            });
        }
    }

    private void loadSplahAD() {
        // 设置广告拉取超时时间
        SplashAdParams splashAdParams = new SplashAdParams.Builder().setFetchTimeout(3000).setTitle("海岛漂流记").setDesc("发挥想象力建造小岛").build();
        splashAd = new SplashAd(this, "YOUR_SPLASH_POS_ID", new ISplashAdListener() {
            public void onAdDismissed() {
                // 关闭广告后切换到主 Activity
                goMainActivity();
            }
            public void onAdClick() {}

            // This overload only logs; the two-argument overload below is the one that moves on to
            // MainActivity.
            public void onAdFailed(String s) {
                Log.w(TAG, "onAdFailed: 开屏广告失败" + s);
            }

            @Override
            public void onAdFailed(int i, String s) {
                Log.w(TAG, "onAdFailed: 开屏广告失败" + s + "===" + i);
                goMainActivity();
            }

            public void onAdShow() {}

            @Override
            public void onAdShow(String s) {

            }
        }, splashAdParams);
    }

    /**
     * 检查并申请权限，Android 10以下必须获取READ_PHONE_STATE权限，否则SDK不能工作。
     */
    private void checkAndRequestPermissions() {
        // Android 10以下时只有READ_PHONE_STATE权限为危险权限，需要申请。
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        // When nothing is missing, for instance on Android 10 or later, initialisation starts
        // without a prompt.
        if (mNeedRequestPMSList.size() == 0) {
            initSDK();
            return;
        }
        String[] needRequestPMSArray = new String[mNeedRequestPMSList.size()];
        mNeedRequestPMSList.toArray(needRequestPMSArray);
        ActivityCompat.requestPermissions(this, needRequestPMSArray, REQUEST_PERMISSIONS_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // grantResults is not read; the current permission state decides.
            if (hasNecessaryPMSGranted()) {
                initSDK();
                return;
            }
            // On refusal the user is sent to this app's system settings page and the splash screen
            // finishes, so granting there needs a relaunch.
            Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE权限！请点击\"应用权限\"，设置单项权限,获取手机识别码。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    private boolean hasNecessaryPMSGranted() {
        // On Android 10 or later this is always true, matching the request that
        // checkAndRequestPermissions skips there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }


    private void goMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
        // splashAd is still null when SDK init failed, since loadSplahAD never ran.
        if (splashAd != null) {
            splashAd.destroyAd();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press is swallowed, so back cannot leave the splash screen; repeated
        // events from a held key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
