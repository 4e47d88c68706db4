/*
 * Drives AppActivity under Robolectric through its ActivityController and checks it by side
 * effects: the stubs log each SDK request under tag lII11I11 and each script evaluation under the
 * bridge's tag, and sdkRequests and script read these back from ShadowLog. Each test stores a JSON
 * config before launch, and later edits made by string replace on CONFIG take effect on the next
 * lookup. resetSharedState must run first because the activity and stubs share static fields. The
 * splash tests depend on timing windows that later() and direct field writes move.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.common.sdk.CommonData;
import com.android.common.sdk.PrjConstants;
import com.android.common.sdk.PrjUitls;
import com.leyou.channel.sdk.RecieveUtils;
import com.leyou.channel.sdk.YhxyActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The qualifiers fix the screen that launchBuildsTheGameScreen's pixel sizes are checked against.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class AppActivityTest {
    /**
     * Kept as its own constant so tests can swap the whole game_back section; it must match its
     * substring in CONFIG character for character, or replace changes nothing.
     */
    private static final String GAME_BACK = "'open':1,'diff_time':3000,'insert':1,'video':0";
    /**
     * org.json's parser accepts the single quotes. Tests toggle flags by replacing exact
     * fragments, e.g. '10':1 to '10':0 turns off switch 10, which the stub
     * CommonUitls.getValue(10) reads.
     */
    private static final String CONFIG = "{'switch':{'10':1},'chushi':0,'chushi2':0,"
            + "'game_back':{" + GAME_BACK + "},"
            + "'ahui':{'splash':'1','splashTime':30000,'splash_ds_time':10}}";
    /**
     * The stub logs a request as the code followed by the HashMap's toString, so this is
     * goSplash's request in its logged form.
     */
    private static final String SPLASH = "IIlIl1111I11 19 {tag=splash}";
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void resetSharedState() {
        // statics outlive a test in Robolectric's sandbox
        PrjConstants.in233_context = null;
        PrjConstants.know_splash_tag = 0;
        PrjConstants.goSplash_lastTime = 0;
        PrjConstants.goSplash = 0;
        PrjConstants.isPORTRAIT = true;
        PrjConstants.isApplyPermissions = false;
        PrjConstants.mNeedRequestPMSList = new ArrayList<>();
        PrjConstants.MV_CallBack = null;
        PrjConstants.SG_INSERT_CallBack = null;
        CommonData.xmlChannelId = 135;
        // Reset so timestamps from an earlier test cannot fall inside this test's back-key or
        // home-key windows.
        AppActivity.lastTime = 0;
        AppActivity.EXIT_Last_time = new Date(0);
    }

    /**
     * Written to the preferences that the stub config reader parses on every lookup, so a running
     * activity sees the new JSON without a relaunch.
     */
    private void config(String json) {
        RecieveUtils.writeString(RuntimeEnvironment.getApplication(), PrjUitls.CONFIG_KEY, json);
    }

    private AppActivity launch(String json) {
        config(json);
        // setup runs create, start, postCreate, resume and visible in that order, so the activity
        // is fully shown when it is returned.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        return activity = controller.get();
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static List<String> script() {
        return log("Cocos2dxJavascriptJavaBridge");
    }

    private static List<String> sdkRequests() {
        // Keeps only ad requests and drops the stub's lifecycle and login lines.
        return log("lII11I11").stream().filter(m -> m.startsWith("IIlIl1111I11")).collect(Collectors.toList());
    }

    private void idle() {
        // Runs the tasks queued on the main looper, such as broadcast delivery to receivers and
        // dialog button handling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchBuildsTheGameScreen() {
        launch(CONFIG);
        assertEquals("com.sg.brironor.vivoad", activity.getPackageName());
        // The GL view made by onCreateView sits in this activity's window.
        assertSame(activity.getWindow().getDecorView(), Cocos2dxGLSurfaceView.getInstance().getRootView());
        // 1080 x 2400 px at density 3: the bar is 54 dp = 162 px, its top at 2400 - 162
        FrameLayout.LayoutParams bar = (FrameLayout.LayoutParams) activity.blank.getLayoutParams();
        assertEquals(1080, bar.width);
        assertEquals(162, bar.height);
        assertEquals(2238, bar.topMargin);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(activity.unity != null);
        assertTrue(log("bus app:").contains("success"));
    }

    @Test
    public void launchRules() {
        // a second instance that is not the task's root is finished before any setup
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        // A second instance that is not the task root is finished by the stub Cocos2dxActivity
        // before onCreateView; the null unity checks that AppActivity's own setup did not go on.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create();
        assertTrue(second.get().isFinishing());
        assertNull(second.get().unity);
        // chushi2 leaves the screen receiver unregistered: the Home key does nothing
        launch(CONFIG.replace("'chushi2':0", "'chushi2':1"));
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertEquals(List.of(), sdkRequests());
    }

    @Test
    public void backKeyOpensExitDialogAndConfirmEndsGame() {
        launch(CONFIG);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a Handler message, so the listener that
        // finishes the activity runs only once the looper idles.
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyRules() {
        launch(CONFIG);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // a second Back within a second opens none
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The same object means no new dialog was built.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void keysReachGameScriptVolumeAndGlView() {
        launch(CONFIG);
        // KEYCODE_A is 29, the value the script receives through onKeyEvent; the true return means
        // the activity consumed the key.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(script().contains("cc.game.emit('onKeyEvent', 29)"));
        AudioManager audio = activity.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // one press, down then up, is one step
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // KEYCODE_DEL is 67; the stub GL view logs every key handed to its onKeyDown.
        assertTrue(log("Cocos2dxGLSurfaceView").contains("onKeyDown 67"));
    }

    @Test
    public void touchDragAndLift() {
        launch(CONFIG);
        List<String> events = new ArrayList<>();
        PrjConstants.MV_CallBack = (e, x, y) -> events.add("move " + x + "," + y);
        PrjConstants.SG_INSERT_CallBack = (e, x, y) -> events.add("lift " + x + "," + y);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 40, 60, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 40, 60, 0));
        // The move reports the offset from the down point, 40 - 10 = 30 and 60 - 20 = 40, while
        // the lift reports the raw 40,60.
        assertEquals(List.of("move 30.0,40.0", "lift 40.0,60.0"), events);
        assertNull(PrjConstants.MV_CallBack);
        // Lifting also makes exactly one ad request, tagged TP_T_S_MORE.
        assertEquals(List.of("IIlIl1111I11 19 {tag=" + PrjConstants.TP_T_S_MORE + "}"), sdkRequests());
    }

    @Test
    public void homeKeyShowsGameBackAd() {
        launch(CONFIG);
        // The broadcast reaches SGScreenReceiver, which calls menuHome, but only once the looper
        // idles.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        // With CONFIG's open 1, insert 1, video 0 and switch 10 on, the tag is insert.
        assertEquals(List.of("IIlIl1111I11 19 {tag=insert}"), sdkRequests());
    }

    /**
     * Swaps the game_back section and switch 10, then calls menuHome directly instead of sending
     * the broadcast. It returns the data part of the new request, e.g. {tag=insert}, or null when
     * menuHome logged none.
     */
    private String gameBackTag(String gameBack, boolean switch10) {
        config(CONFIG.replace(GAME_BACK, gameBack)
                .replace("'10':1", "'10':" + (switch10 ? 1 : 0)));
        int before = sdkRequests().size();
        activity.menuHome();
        List<String> requests = sdkRequests();
        return requests.size() == before ? null : requests.get(before).replace("IIlIl1111I11 19 ", "");
    }

    @Test
    public void homeKeyRules() {
        launch(CONFIG);
        // Each row pairs a game_back section with the tag it must give: insert 0 gives temp,
        // insert 2 gives baseInsert, and video 1 turns that into video.
        String[][] cases = {
                {"'open':1,'diff_time':3000,'insert':0,'video':0", "{tag=temp}"},
                {"'open':1,'diff_time':3000,'insert':2,'video':0", "{tag=baseInsert}"},
                {"'open':1,'diff_time':3000,'insert':2,'video':1", "{tag=video}"},
                {"'open':0,'diff_time':3000,'insert':1,'video':0", null},
                // a missing key: no open is closed, no diff_time no wait, no insert or video no tag
                {"'diff_time':3000,'insert':1,'video':0", null},
                {"'open':1", "{tag=}"},
        };
        for (String[] c : cases) {
            // Zeroing lastTime clears the diff_time window, so one row cannot block the next.
            AppActivity.lastTime = 0;
            assertEquals(c[0], c[1], gameBackTag(c[0], true));
        }
        AppActivity.lastTime = 0;
        // With switch 10 off no request is made, even though game_back is open.
        assertNull(gameBackTag(GAME_BACK, false));
        // a second press within diff_time shows nothing
        assertEquals("{tag=insert}", gameBackTag(GAME_BACK, true));
        assertNull(gameBackTag(GAME_BACK, true));
    }

    // leaves the app and comes back; true when that showed the splash ad
    private boolean returnShowsSplash() throws InterruptedException {
        long scheduled = PrjConstants.goSplash_lastTime;
        int before = sdkRequests().size();
        controller.pause().resume();
        // A splash was scheduled only if pause and resume moved goSplash_lastTime; otherwise there
        // is nothing to wait for.
        if (PrjConstants.goSplash_lastTime != scheduled) {
            // Polls up to 500 x 10 ms = 5 s for a log line written off the main thread. The search
            // covers the whole log, so once an earlier return has written that line, later calls
            // skip the wait and rely on the 100 ms sleep.
            for (int i = 0; i < 500 && log("bus app:").stream().noneMatch(m -> m.contains("doExitGameFuc  channelID")); i++) {
                Thread.sleep(10);
            }
            Thread.sleep(100);
            // Then the main looper runs what that work posted, including the SDK request.
            idle();
        }
        // Taking the subList from before counts only the requests made by this return.
        return sdkRequests().subList(before, sdkRequests().size()).contains(SPLASH);
    }

    // clears the 7 s and SPLASH_TIME windows
    private void later() {
        activity.lastShowTime = 0;
        // 31000 ms exceeds CONFIG's splashTime of 30000, so the previous splash falls outside that
        // window.
        PrjConstants.goSplash_lastTime -= 31000;
    }

    @Test
    public void splashOnReturn() throws InterruptedException {
        launch(CONFIG);
        assertFalse(returnShowsSplash());
        assertTrue(returnShowsSplash());
    }

    @Test
    public void splashSpacingRules() throws InterruptedException {
        launch(CONFIG);
        // The first return after launch shows none, as splashOnReturn pins, so it only primes the
        // state.
        returnShowsSplash();
        assertTrue(returnShowsSplash());
        // Only the SPLASH_TIME window moves here and lastShowTime stays set, so the 7 s rule is
        // what refuses this return.
        PrjConstants.goSplash_lastTime -= 31000;
        assertFalse("within 7 s of the last try", returnShowsSplash());
        activity.lastShowTime = 0;
        assertTrue(returnShowsSplash());
        // Now the 7 s window is clear, but goSplash_lastTime is fresh from the splash just shown.
        activity.lastShowTime = 0;
        assertFalse("within SPLASH_TIME of the last splash", returnShowsSplash());
    }

    @Test
    public void splashConfigRules() throws InterruptedException {
        launch(CONFIG);
        returnShowsSplash();
        // Each entry must refuse on its own: chushi on, splash '0', no splashTime, or switch 10
        // off.
        String[] refused = {
                CONFIG.replace("'chushi':0", "'chushi':1"),
                CONFIG.replace("'splash':'1'", "'splash':'0'"),
                CONFIG.replace("'splashTime':30000,", ""),
                CONFIG.replace("'10':1", "'10':0"),
        };
        for (String json : refused) {
            // Stored before later() so that the next return reads it.
            config(json);
            later();
            assertFalse(json, returnShowsSplash());
        }
        // screen off cancels exactly one splash
        config(CONFIG);
        // Once idle delivers the broadcast, SGScreenReceiver sets know_splash_tag to 1.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        later();
        assertFalse(returnShowsSplash());
        later();
        assertTrue(returnShowsSplash());
    }

    @Test
    public void splashChannelRules() throws InterruptedException {
        launch(CONFIG);
        returnShowsSplash();
        CommonData.xmlChannelId = 120;
        later();
        assertFalse("channel 120 in portrait", returnShowsSplash());
        PrjConstants.isPORTRAIT = false;
        later();
        assertTrue("channel 120 in landscape", returnShowsSplash());
        CommonData.xmlChannelId = 135;
        PrjConstants.goSplash = 1;
        later();
        assertFalse("channel 135 while goSplash is 1", returnShowsSplash());
    }

    @Test
    public void permissionsAskForTheListAndReportDone() {
        launch(CONFIG);
        PrjConstants.mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        activity.showApplyPermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(List.of(Manifest.permission.READ_PHONE_STATE), Arrays.asList(request.requestedPermissions));
        assertFalse(script().contains("cc.game.emit('applyPermissionsOk', true)"));
        // -1 is PackageManager.PERMISSION_DENIED, so the script is told permissions are done even
        // after a denial.
        activity.onRequestPermissionsResult(100, request.requestedPermissions, new int[] {-1});
        assertTrue(script().contains("cc.game.emit('applyPermissionsOk', true)"));
    }

    @Test
    public void permissionRules() {
        launch(CONFIG);
        // an empty list tells the game script at once
        activity.showApplyPermissions();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, script().stream().filter(s -> s.contains("applyPermissionsOk")).count());
        // the script's request asks for fine location once, and the answer is remembered
        activity.showApplyPermissionsJs();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(request.requestedPermissions));
        activity.onRequestPermissionsResult(100, request.requestedPermissions, new int[] {-1});
        // Answering the script's request sends no second applyPermissionsOk.
        assertEquals(1, script().stream().filter(s -> s.contains("applyPermissionsOk")).count());
        activity.showApplyPermissionsJs();
        // The same request object means the second call asked for nothing.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void loginGoesThroughSdk() {
        launch(CONFIG);
        activity.login();
        List<String> sdk = log("lII11I11");
        // The stub logs its method name, calls loginFinish on the callback, then logs loginFinish,
        // so the last two lines show a complete sign-in.
        assertEquals(List.of("l1llI1lIll1", "loginFinish"), sdk.subList(sdk.size() - 2, sdk.size()));
    }

    @Test
    public void backgroundAndReturn() {
        launch(CONFIG);
        controller.pause();
        // Pause sets all three background flags and emits appBackground true; resume clears
        // isAppBackground and emits false, the two events that CrossInterfaceImpl's pause and
        // resume send.
        assertTrue(PrjConstants.isAppBackground && PrjConstants.isAppBackAction && PrjConstants.isAppBackgroundFlg);
        assertEquals("cc.game.emit('appBackground', true)", script().get(script().size() - 1));
        controller.resume();
        assertFalse(PrjConstants.isAppBackground);
        assertEquals("cc.game.emit('appBackground', false)", script().get(script().size() - 1));
    }

    @Test
    public void privacyEntryOpensAgreement() {
        launch(CONFIG);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // addContentView appends the privacy entry, so it is the content view's last child.
        TextView entry = (TextView) content.getChildAt(content.getChildCount() - 1);
        entry.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(YhxyActivity.class.getName(), started.getComponent().getClassName());
    }
}
