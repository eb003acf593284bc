/*
 * Drives SplashActivity and MainActivity under Robolectric against the SDK classes on the test
 * path. Their answers (ad SDK init, ad loads, sign-in, token) are posted to the main looper, so
 * each step is followed by idle() or idleFor before asserting. Static flags on MobAdManager and
 * GameCenterSDK make the next call fail or change its reply, and the calls that act on them clear
 * them. Screens are compared as lists of texts from AppStart.texts, and the agreement preference
 * decides whether SplashActivity is expected to show the terms dialog first.
 */
package com.telrovia.kule.nearme.gamecenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import Laya.LayaSDK;

import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
    /**
     * The Application Robolectric built for this test, so its preferences start empty each time.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by startGame; gameScreen and the exit test read it.
     */
    private MainActivity game;

    @Before
    public void appStarted() {
        idle(); // MyApplication's ad SDK init answers on the main looper
        // A flag left over would fail this test's next init or ad load; the idle above has already
        // delivered MyApplication's init.
        MobAdManager.failNext = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SplashActivity launch() {
        // setup() runs create, start and resume; the idle then delivers due posts, but a splash
        // ad's 3 s dismissal stays queued.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return activity;
    }

    private static boolean showsSplashAd(SplashActivity activity) {
        // SplashAd's view joins title and desc with a newline, so this is its text for the params
        // SplashActivity is expected to pass.
        return AppStart.texts(activity.findViewById(android.R.id.content)).contains("海岛漂流记\n发挥想象力建造小岛");
    }

    private static void assertOpensGame(SplashActivity activity) {
        // The next started intent must name MainActivity, the activity must be finishing, and no
        // splash ad may be left on its content.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(showsSplashAd(activity));
    }

    private static void click(int id) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // PrivateService's buttons both dismiss the dialog before telling the listener, so it must
        // be showing before the click and closed after it.
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
    }

    private boolean agreed() {
        // A missing key reads false, as on a first launch.
        return app.getSharedPreferences("lyn_game", Context.MODE_PRIVATE).getBoolean("agreement", false);
    }

    @Test
    public void firstLaunchAgreeStoresAgreementAndShowsSplashAd() {
        SplashActivity activity = launch();
        // No ad before the terms are agreed.
        assertFalse(showsSplashAd(activity));
        click(R.id.priv_agree);
        // Lets the answers posted after agreeing arrive before checking.
        idle();
        assertTrue(agreed());
        assertTrue(showsSplashAd(activity));
    }

    @Test
    public void firstLaunchDeclineFinishesAndStoresNothing() {
        SplashActivity activity = launch();
        click(R.id.priv_cancel);
        assertTrue(activity.isFinishing());
        assertFalse(agreed());
        // Declining opens no game.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterLaunchSkipsDialogPermissionRequestAndTheAppsInitDone() {
        // True because appStarted's idle delivered MyApplication's init success.
        assertTrue(MyApplication.isSDKSuccess);
        SdCard.putBoolean(app, "agreement", true);
        SplashActivity activity = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // MobAdManager.init logs one line per call, so one line means SplashActivity did not init
        // again.
        assertEquals(1, ShadowLog.getLogsForTag("MobAdManager").size());
        assertTrue(showsSplashAd(activity));
    }

    @Test
    public void splashAdDismissedOpensGame() {
        SdCard.putBoolean(app, "agreement", true);
        SplashActivity activity = launch();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Moving the clock 3 s fires the splash ad's delayed onAdDismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpensGame(activity);
    }

    @Test
    public void initFailureOpensGameWithoutSplashAd() {
        MyApplication.isSDKSuccess = false;
        MobAdManager.failNext = true;
        SdCard.putBoolean(app, "agreement", true);
        SplashActivity activity = launch();
        // failNext was set after MyApplication's init had run; with isSDKSuccess false
        // SplashActivity inits again, that init consumes the flag and fails, giving two init lines
        // and no splash ad.
        assertEquals(2, ShadowLog.getLogsForTag("MobAdManager").size());
        assertOpensGame(activity);
    }

    @Test
    public void splashAdFailureOpensGame() {
        // isSDKSuccess is already true, so no init consumes the flag and the splash ad reports
        // onAdFailed.
        MobAdManager.failNext = true;
        SdCard.putBoolean(app, "agreement", true);
        assertOpensGame(launch());
    }

    @Test
    public void firstBackPressOnSplashIsSwallowed() {
        SdCard.putBoolean(app, "agreement", true);
        SplashActivity activity = launch();
        // true means the key was handled, and the activity stays.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sdCardKeepsValuesAndReadsDefaultsForMissingKeys() {
        assertFalse(SdCard.getBoolean(app, "b"));
        assertEquals(0, SdCard.getInt(app, "i"));
        assertEquals("", SdCard.getString(app, "s"));
        SdCard.putBoolean(app, "b", true);
        SdCard.putInt(app, "i", 7);
        SdCard.putString(app, "s", "x");
        assertTrue(SdCard.getBoolean(app, "b"));
        assertEquals(7, SdCard.getInt(app, "i"));
        assertEquals("x", SdCard.getString(app, "s"));
    }

    private Source startGame() {
        // MainActivity's onCreate opens SplashDialog, then hands LayaSDK a new Source, which
        // getGame returns; the idle delivers the posted sign-in answers.
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return (Source) LayaSDK.getInstance().getGame();
    }

    private List<String> gameScreen() {
        return AppStart.texts(game.findViewById(android.R.id.content));
    }

    @Test
    public void gameScreenShowsSplashDialogForTwoSecondsAndStartsGame() {
        Source source = startGame();
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash instanceof SplashDialog);
        // The later check at 1.9 s shows this back key did not close the dialog.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertSame(game, source.gameActivity());
        assertEquals(List.of("游戏"), gameScreen());
        // Still showing at 1.9 s and gone by 2.1 s, so it closes at about 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(splash.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(splash.isShowing());
    }

    @Test
    public void loginKeepsUidAndChannelUser() {
        // The token reply's ssoid is expected as chanUser; GameCenterSDK makes it from
        // System.nanoTime, hence digits only, and LayaSDK.login answers laya_ plus chanUser as
        // uid.
        Map<String, String> pay = startGame().callPayBefore();
        String chanUser = pay.get("chanUser");
        assertTrue(chanUser.matches("\\d+"));
        assertEquals("laya_" + chanUser, pay.get("uid"));
    }

    @Test
    public void tokenReplyWithoutSsoidSkipsLayaLogin() {
        // The next token reply lacks ssoid, and Source is expected to skip LayaSDK.login, leaving
        // both keys unset.
        GameCenterSDK.omitSsoidNext = true;
        Map<String, String> pay = startGame().callPayBefore();
        assertNull(pay.get("uid"));
        assertNull(pay.get("chanUser"));
    }

    @Test
    public void cancelledLoginIsLoggedAndSkipsLayaLogin() {
        GameCenterSDK.cancelLoginNext = true;
        assertNull(startGame().callPayBefore().get("uid"));
        // doLogin answers onFailure with its message and code 1004; Source is expected to log code
        // then message under its tag.
        assertEquals("onFailure: 1004取消登录", ShadowLog.getLogsForTag("Source").get(0).msg);
    }

    @Test
    public void bannerAndIconShowOnGameScreenUntilRemoved() {
        Source source = startGame();
        // One banner is expected after two sends: AdManager.initBanner first removes and destroys
        // the previous, still loading ad, and destroyAd drops its posted onAdReady.
        source.LayaToSDK(7, "");
        source.LayaToSDK(7, "");
        source.LayaToSDK(9, "");
        // Delivers the ready callbacks that add the views.
        idle();
        assertEquals(List.of("游戏", "广告", "广告"), gameScreen());
        // No idle needed: AdManager.remove detaches the view at once.
        source.LayaToSDK(8, "");
        assertEquals(2, gameScreen().size());
        source.LayaToSDK(10, "");
        assertEquals(List.of("游戏"), gameScreen());
    }

    @Test
    public void rewardVideoAndInterstitialShowOnceLoaded() {
        Source source = startGame();
        // Types 2 and 6 are expected to load the reward video and the interstitial; both are
        // InterstitialAd, so AdListener.onAdReady calls showAd and a new dialog opens.
        for (int type : new int[] {2, 6}) {
            Dialog before = ShadowDialog.getLatestDialog();
            source.LayaToSDK(type, "");
            idle();
            Dialog ad = ShadowDialog.getLatestDialog();
            assertNotSame(before, ad);
            assertEquals(List.of("广告"), AppStart.texts(ad.findViewById(android.R.id.content)));
        }
    }

    @Test
    public void leisurePageAndUnlistedTypes() {
        Source source = startGame();
        Dialog latest = ShadowDialog.getLatestDialog();
        source.LayaToSDK(1, "");
        // jumpLeisureSubject logs one line under this tag.
        assertEquals(1, ShadowLog.getLogsForTag("GameCenterSDK").size());
        // These types must open no dialog and add nothing to the game screen.
        for (int type : new int[] {0, 3, 4, 5, 12}) {
            source.LayaToSDK(type, "");
        }
        idle();
        assertSame(latest, ShadowDialog.getLatestDialog());
        assertEquals(List.of("游戏"), gameScreen());
    }

    @Test
    public void privacyNoticeLinkOpensTermsAndButtonClosesIt() {
        startGame().LayaToSDK(11, "");
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        Spanned message = (Spanned) ((TextView) notice.findViewById(R.id.pri_alert_dialog_message)).getText();
        // The first ClickableSpan is expected over the link text; clicking it opens
        // PrivateService's terms dialog, found by its priv_agree button.
        ClickableSpan link = message.getSpans(0, message.length(), ClickableSpan.class)[0];
        assertEquals("《隐私政策》", message.subSequence(message.getSpanStart(link), message.getSpanEnd(link)).toString());
        link.onClick(null);
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(terms.isShowing() && terms.findViewById(R.id.priv_agree) != null);
        notice.findViewById(R.id.pri_alert_dialog_yes).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void exitMakesAnalyticsCallFinishesAndEndsProcessWithZero() {
        Source source = startGame();
        // Turns System.exit into a SecurityException carrying the status so the test survives;
        // checkPermission is emptied so every other check, including removing this manager in the
        // finally block, passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        String stopped = null;
        try {
            source.ExitGame();
        } catch (SecurityException e) {
            stopped = e.getMessage();
        } finally {
            System.setSecurityManager(null);
        }
        // ExitGame is expected to exit with status 0, call MobclickAgent.onKillProcess once and
        // finish MainActivity.
        assertEquals("exit 0", stopped);
        assertEquals(1, ShadowLog.getLogsForTag("MobclickAgent").size());
        assertTrue(game.isFinishing());
    }
}
