/*
 * Hosts the Cocos2d-x game and links the Android lifecycle to the SDK wrapper, the lII11I11 object
 * held in unity, CrossInterfaceImpl and tracking. onCreate builds these helpers and two empty
 * RelativeLayout containers. Each later lifecycle callback then forwards to them in turn. Back
 * key-downs go to CrossInterfaceImpl.exitGame, while touch releases and menuHome send event 19
 * with a tag to unity. Resumes after the second may schedule CrossInterfaceImpl.goSplash behind
 * several throttles. Permission requests come from two methods, and the result handler tells them
 * apart by the static isApplyJs flag.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.android.common.sdk.CommonData;
import com.android.common.sdk.CommonUitls;
import com.android.common.sdk.OtherUtils;
import com.android.common.sdk.PageUtils;
import com.android.common.sdk.PrjConstants;
import com.android.common.sdk.PrjUitls;
import com.leyou.channel.sdk.JuliangUtils;
import com.leyou.channel.sdk.RecieveUtils;
import com.leyou.channel.sdk.SgMvEventCallBack;
import com.leyou.channel.sdk.YhxyActivity;
import com.sg.brironor.pay.lIII1IlIIl11;
import com.sg.brironor.pay.ll1llIlIII;
import com.sg.brironor.unity.lII11I11;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/*
 * App Activity
 */
public class AppActivity extends Cocos2dxActivity
{
    /**
     * Request code used by both permission requests. onRequestPermissionsResult does not check it,
     * so every permission result in this activity takes the same path.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    public CrossInterfaceImpl crossInterfaceImpl;
    /**
     * Static, so the one-second throttle in exitDialog spans all instances. It starts at class
     * load, so a call within a second of that is dropped.
     */
    public static Date EXIT_Last_time = new Date();
    /**
     * Key under which the result of showApplyPermissionsJs is stored through RecieveUtils. Once a
     * non-empty value is stored there, later JS-side requests do nothing.
     */
    public static String applyPermissionsJs = "applyPermissionsJs";
    /**
     * Registered only when CommonData.chushi2() is false. screenReceiverRegistered records this,
     * so onDestroy unregisters only a receiver that was actually registered.
     */
    private SGScreenReceiver screenReceiver = new SGScreenReceiver();
    private boolean screenReceiverRegistered = false;
    /**
     * Time of the last touch-down. It is used only to log how long the press lasted at touch-up.
     */
    public long ACTION_DOWN_TIME = 0;
    /**
     * Static time of the last menuHome call that passed the check. It is compared with the remote
     * diff_time to drop repeats.
     */
    public static long lastTime = 0;
    /**
     * Set true in onStop; nothing in this class sets it back to false.
     */
    public static boolean isOnRestart = false;

    public void ShowLog(String log) {
        PageUtils.log("bus app:",log);
    }

    /**
     * dispatchKeyEvent calls super only for Delete key-downs, so key-ups do not reach this method
     * through that path.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        ShowLog("gjxx===================onKeyUp::"+keyCode);
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Reached through super.dispatchKeyEvent, which dispatchKeyEvent calls only for Delete
     * key-downs. Back returns false here without the engine seeing it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Starts the login flow on unity with a callback whose loginFinish is empty, so the result is
     * not acted on here.
     */
    public void login() {
        ll1llIlIII loginCallback = new ll1llIlIII() {
            public void loginFinish() {}
        };
        unity.l1llI1lIll1(loginCallback);
    }

    /**
     * Sends event 19 only when switch 10 and the game_back open value are both on, and at most
     * once per diff_time milliseconds. The tag comes from insert, and a video value above zero
     * overrides it.
     */
    public void menuHome() {
        ShowLog("exit menuHome");
        boolean b10 = CommonUitls.getValue(10);
        Integer open = PrjUitls.getValueInt(OtherUtils.game_back,"open");
        // A key missing from the config reads as null: no open is closed, no diff_time sets no
        // wait, and no insert or video leaves their tags out.
        if (b10 && open != null && open != 0) {
            String tag = "";
            Integer diffTime = PrjUitls.getValueInt(OtherUtils.game_back,"diff_time");
            // lastTime starts at 0, so the first call sees a very large diff and passes the
            // diff_time check.
            long diff =  System.currentTimeMillis() - lastTime;
            ShowLog("SgGameExit  diff:"+diff+" time:"+diffTime);

            if(diffTime != null && diff < diffTime){
                ShowLog("menuHome diff:"+diff+" fast");
                return;
            }
            // The time is stamped before the tag is built. Any call that passes the check restarts
            // the window, even if its tag ends up empty.
            lastTime = System.currentTimeMillis();
            Integer insert = PrjUitls.getValueInt(OtherUtils.game_back,"insert");
            Integer video = PrjUitls.getValueInt(OtherUtils.game_back,"video");

            // Objects.equals keeps a null insert out of all three branches, which leaves the tag
            // empty; an insert of 3 also gives an empty tag. If insert is 1 and video is 2, the
            // tag becomes "insert" and is then replaced by "video".
            if (Objects.equals(insert, 0)) {
                tag = "temp";
            } else if (Objects.equals(insert, 1)) {
                tag = "insert";
            } else if (Objects.equals(insert, 2)){
                tag = "baseInsert";
            }

            if(video != null && video > 0){
                tag = "video";
            }
            ShowLog("menuHome end tag:"+tag);
            HashMap<String, Object> data = new HashMap<>();
            data.put("tag", tag);
            // Uses the unity reached through the static CrossInterfaceImpl.me, not this activity's
            // own unity field.
            CrossInterfaceImpl.me.unity.IIlIl1111I11(19, data, null);

        }else{
            ShowLog("menuHome not open");
        }
    }
    /**
     * Opens SgGameExit unless the last one opened less than a second ago. A dropped call leaves
     * EXIT_Last_time unchanged, so rapid presses do not extend the wait. Presses at 0, 600 and
     * 1100 ms open the dialog at 0 and at 1100.
     */
    public void exitDialog() {
        ShowLog("exit dialog");
        long diff = new Date().getTime() - EXIT_Last_time.getTime();
        ShowLog("exitDialog getTime ad diff:"+diff);
        if( diff < 1000){
            ShowLog("exitDialog getTime  diff:"+diff+" show fast");
        }else{
            EXIT_Last_time = new Date();
            new SgGameExit(this);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * Does not call super, so the default Back action of finishing the activity never runs from
     * here.
     */
    @Override
    public void onBackPressed() {
        ShowLog("===================onBackPressed");
    }

    /**
     * Every key event, down or up, is first reported to CrossInterfaceImpl.onKeyEvent. Back
     * key-downs go to exitGame, Delete key-downs go to the GL view and the normal dispatch, and
     * volume keys adjust music volume. All other events, including Back and Delete key-ups, return
     * without calling super, so the engine does not receive them.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        CrossInterfaceImpl.onKeyEvent(event.getKeyCode());
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            CrossInterfaceImpl.exitGame();
            return false;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            Cocos2dxGLSurfaceView.getInstance().onKeyDown(event.getKeyCode(), event);
            super.dispatchKeyEvent(event);
            return false;
        }
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        switch (event.getKeyCode()) {
            // Only the down event moves the volume, so a press, down then up, is one step.
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            // Returning true marks every other key as handled without passing it on, so those keys
            // never reach onKeyDown or onKeyUp.
            default:
                return true;
        }
    }

    /**
     * Self-reference set in onCreate and handed to CrossInterfaceImpl.
     */
    public AppActivity appActivity;
    /**
     * Kept so that onDestroy unregisters exactly the callbacks this instance registered.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        MultiDex.install(this);

        ShowLog("onCreate");
        // The engine's onCreate has already finished a non-root instance, so only onDestroy
        // follows; returning here leaves unity, crossInterfaceImpl, blank and videoblank null.
        if (!isTaskRoot()) {
            return;
        }

        // The first instance to reach this line becomes PrjConstants.in233_context; later
        // instances leave it as it is.
        if(PrjConstants.in233_context == null)
            PrjConstants.in233_context=this;

        SDKWrapper.getInstance().init(this);

        showLoadingSplash();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //设置不锁屏
        this.appActivity = this;
        crossInterfaceImpl = new CrossInterfaceImpl(this.appActivity);
        // The callback given to lII11I11 only logs success or failure; nothing else reacts to it.
        unity = new lII11I11(this,new lIII1IlIIl11() {
            @Override
            public void fail(String arg0) {
                ShowLog("fail");
            }
            @Override
            public void success() {
                ShowLog("success");
            }
        });

        unity.lIIllIl1l1111();
        unity.lI11I1I1II1();
        // getRealMetrics measures the full display, including system bar areas, so the height
        // matches the fullscreen flags set below.
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕分辨率
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        // Both containers start empty. videoblank wraps its content and is pinned to the bottom
        // centre of the screen.
        blank = new RelativeLayout(this);
        videoblank = new RelativeLayout(this);
        FrameLayout.LayoutParams blankParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 54 dp converted to pixels by dp2px, which gives 162 at density 3.
        int bannerHeight = dp2px(this, 54.0f);
        blankParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        FrameLayout.LayoutParams videoblankParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoblankParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.addContentView(videoblank, videoblankParams);
        blankParams.width = width ;
        blankParams.height = bannerHeight ;
        // The top margin of screen height minus the bar height puts the bar at the bottom despite
        // TOP gravity. With a real height of 2400 px and density 3, bannerHeight is 162 and the
        // margin is 2238.
        blankParams.setMargins(0,height - bannerHeight, 0, bannerHeight);
        this.addContentView(blank, blankParams);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // From API 28 on, the window extends into the display cutout on the short edges, which
        // matches the fullscreen flags set just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        ShowLog("Oncreat end");

        // The callbacks are registered on the Application by each created instance that reaches
        // this line, and taken off again in its onDestroy.
        getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks = new Application.ActivityLifecycleCallbacks(){
            // Records the most recently created activity of the whole app, not only this one, in
            // PrjConstants.currentActivity.
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                PrjConstants.currentActivity = activity;
                ShowLog("onActivityCreated pkg:" + activity.getLocalClassName());
            }

            public void onActivityDestroyed(Activity activity) {
                ShowLog("onActivityDestroyed pkg:" + activity.getLocalClassName());
                // Cleared only when the destroyed activity is the one being tracked, so destroying
                // an older activity does not drop the reference to a newer one.
                if(PrjConstants.currentActivity == activity)
                    PrjConstants.currentActivity = null;


            }
            public void onActivityPaused(Activity activity) {
                ShowLog(" onActivityPaused");
            }
            public void onActivityResumed(Activity activity) {
                ShowLog(" onActivityResumed");
            }
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                ShowLog(" onActivitySaveInstanceState");
            }
            public void onActivityStarted(Activity activity) {
                ShowLog(" onActivityStarted");
            }
            public void onActivityStopped(Activity activity) {
                ShowLog(" onActivityStopped");
            }
        });
        ShowLog("Tracking int");
        JuliangUtils.init(this);

        CrossInterfaceImpl.initYszcView();

        // If registration throws, screenReceiverRegistered stays false and onDestroy skips the
        // unregister.
        try {
            if(!CommonData.chushi2()) {
                IntentFilter screenFilter = new IntentFilter();
                screenFilter.addAction(Intent.ACTION_SCREEN_ON);
                screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
                screenFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                this.registerReceiver(screenReceiver, screenFilter);
                screenReceiverRegistered = true;
            }
        }catch (Exception e) {
            e.printStackTrace();
            ShowLog("registerReceiver screenReceiver err:" + e.getMessage());
        }
        // FLAG_SHOW_WHEN_LOCKED is added through the window attributes so this window can appear
        // over the lock screen.
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        winParams.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        getWindow().setAttributes(winParams);
    }

    /**
     * Touch-down position, kept across events so each move can report its offset from where the
     * touch started.
     */
    private float downX;
    private float downY;

    //所有事件都会进入此方法
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float deltaX;
        float deltaY;
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ACTION_DOWN_TIME = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                ShowLog("onTouchEvent ACTION_DOWN action:" + action + " x = " + x + ", y = " + y);
                break;
            case MotionEvent.ACTION_MOVE:
                // A touch-down at (100, 400) followed by a move to (130, 380) gives deltaX 30 and
                // deltaY -20.
                deltaX = event.getX() - downX;
                deltaY = event.getY() - downY;
                SgMvEventCallBack moveCallBack = PrjConstants.MV_CallBack;
                if (moveCallBack != null) {
                    moveCallBack.onEvent(event, deltaX, deltaY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Cleared on every touch-up, so a move handler lasts for one gesture and must be
                // set again for the next one.
                PrjConstants.MV_CallBack = null;
                SgMvEventCallBack insertCallBack = PrjConstants.SG_INSERT_CallBack;
                if (insertCallBack != null) {
                    insertCallBack.onEvent(null, x, y);
                }
                HashMap<String, Object> data = new HashMap<>();
                data.put("tag", PrjConstants.TP_T_S_MORE);
                CrossInterfaceImpl.me.unity.IIlIl1111I11(19, data, null);
                ShowLog("onTouchEvent ACTION_UP action:" + action + " x = " + x + ", y = " + y + " time:" + (System.currentTimeMillis() - ACTION_DOWN_TIME));
                break;
        }
        return super.dispatchTouchEvent(event);
    }
    @SuppressLint("NewApi")
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);
        return glSurfaceView;
    }

    /**
     * Empty, so the call from onCreate has no effect.
     */
    public void showLoadingSplash() {
    }

    public SplashDialog splashDialog;
    public RelativeLayout blank;
    public RelativeLayout videoblank;
    public lII11I11 unity;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        unity.IllI1ll11I1I(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        unity.IIlI11l111lI(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs for every instance, including non-root ones that returned early from onCreate; the
     * unity null check covers that case.
     */
    @Override
    public void onDestroy() {
        ShowLog("onDestroy222");
        super.onDestroy();
        if(unity!=null) {
            unity.lI1lII11I11();
        }
        getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        if(screenReceiverRegistered)
            this.unregisterReceiver(screenReceiver);
    }

    /**
     * Three PrjConstants flags are raised before anything else. onResume clears only
     * isAppBackground, so isAppBackAction and isAppBackgroundFlg stay true after a pause.
     */
    @Override
    public void onPause() {
        PrjConstants.isAppBackground = true;
        PrjConstants.isAppBackAction = true;
        PrjConstants.isAppBackgroundFlg = true;
        ShowLog("onPause");

        // CrossInterfaceImpl is paused before the engine's onPause runs; the other helpers are
        // paused after it.
        CrossInterfaceImpl.pause();
        super.onPause();
        unity.lIl1l1l1Il();
        SDKWrapper.getInstance().onPause();
        JuliangUtils.onPause(this);

    }

    public boolean isFirst = true;
    /**
     * Counts the resumes of this instance; the splash checks start from the third one.
     */
    public int resumeTime = 0;
    /**
     * Time of the last resume that passed the 7-second gate. It starts at 0, so the first check
     * always passes.
     */
    public long lastShowTime = 0;
    /**
     * After forwarding the resume, a third or later resume may schedule a splash. It is skipped in
     * any of these cases: the last accepted check was under 7 s ago, CommonData.chushi() is true,
     * switch 10 or the ahui splash value is off, splashTime is absent, know_splash_tag is positive
     * (this skips one splash only), or the last splash was no more than SPLASH_TIME ms ago.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        PrjConstants.isAppBackground = false;
        PrjConstants.canHui = false;
        CrossInterfaceImpl.resume();
        unity.l1IIlIll1Il1();
        SDKWrapper.getInstance().onResume();
        if (isFirst) {
            isFirst = false;
        }
        JuliangUtils.onResume(this);
        resumeTime ++;
        ShowLog("onResume:"+resumeTime+"   "+ YhxyActivity.canDoubleSplash());
        // Taken as a double before the config reads, and compared with goSplash_lastTime below.
        final double now = System.currentTimeMillis();

        // The first onResume follows onCreate. resumeTime reaches 3 only on the third resume, so
        // the first two resumes never reach the splash logic.
        if(resumeTime > 2) {
            long diff = new Date().getTime() - lastShowTime;
            ShowLog("onResume lastShowTime getTime ad diff:"+diff);
            if( diff < 7000){
                ShowLog("onResume lastShowTime getTime ad diff:"+diff+" show fast");
            }else{
                // The 7-second window restarts here even when a later check stops the splash.
                lastShowTime = new Date().getTime();

                ShowLog("onResume goSplash diff  "+(now-PrjConstants.goSplash_lastTime) +" SPLASH_TIME:"+PrjConstants.SPLASH_TIME);
                boolean chushi = CommonData.chushi();
                ShowLog("onResume chushi："+chushi+" SPLASH_DIFF_TIME:"+PrjConstants.SPLASH_DIFF_TIME);
                if(chushi){
                    ShowLog("onResume chushi not goSplash()");
                }else{
                    boolean b10 = CommonUitls.getValue(10);
                    String open = PrjUitls.getValueStr(OtherUtils.ahui,"splash");
                    Integer splashTime = PrjUitls.getValueInt(OtherUtils.ahui,"splashTime");
                    Integer splash_ds_time = PrjUitls.getValueInt(OtherUtils.ahui,"splash_ds_time");
                    ShowLog(" onResume  splash  b10:"+b10+" open:"+open+" splashTime:"+splashTime+" splash_ds_time:"+splash_ds_time+" know_splash_tag:"+PrjConstants.know_splash_tag);
                    if (b10 && "1".equals(open) && splashTime != null) {
                        ShowLog("onResume open goSplash in");
                        // A positive know_splash_tag skips exactly one splash and is reset to 0,
                        // so the next accepted resume goes ahead.
                        if(PrjConstants.know_splash_tag > 0){
                            PrjConstants.know_splash_tag = 0;
                            ShowLog("onResume no goSplash know_splash_tag:"+PrjConstants.know_splash_tag);
                            return;
                        }
                        // The config splashTime replaces SPLASH_TIME on every accepted resume.
                        // splash_ds_time replaces SPLASH_DIFF_TIME only when present; otherwise
                        // the previous value stays.
                        PrjConstants.SPLASH_TIME = splashTime;
                        if(splash_ds_time != null){
                            PrjConstants.SPLASH_DIFF_TIME = splash_ds_time;
                        }
                        // With SPLASH_TIME at 30000 and the last splash 20000 ms ago, 20000 is not
                        // above 30000, so nothing is scheduled. At 31000 ms a splash is scheduled.
                        if((now-PrjConstants.goSplash_lastTime) > PrjConstants.SPLASH_TIME){
                            PrjConstants.goSplash_lastTime = System.currentTimeMillis();
                            // Each accepted resume creates a new Timer, which runs the task once
                            // after SPLASH_DIFF_TIME ms on the timer's own thread, not on the UI
                            // thread.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // 显示 Splash Ad 的代码
                                    int channelID = CommonData.xmlChannelId;
                                    ShowLog(" doExitGameFuc  channelID："+channelID);
                                    // Channel 120 calls goSplash only when PrjConstants.isPORTRAIT
                                    // is false, and channel 135 only when PrjConstants.goSplash is
                                    // not 1. Channel 138 and every other channel always call it.
                                    if (channelID == 120) {
                                        ShowLog(" doExitGameFuc xiaomi isPORTRAIT："+PrjConstants.isPORTRAIT);
                                        if (!PrjConstants.isPORTRAIT) {
                                            CrossInterfaceImpl.goSplash();
                                        }
                                    } else if (channelID == 138) {
                                        ShowLog(" doExitGameFuc hw no channelID："+channelID);
                                        CrossInterfaceImpl.goSplash();
                                    } else if (channelID == 135) {
                                        ShowLog(" doExitGameFuc  channelID："+channelID+" goSplash:"+PrjConstants.goSplash);
                                        if(PrjConstants.goSplash == 1){
                                            ShowLog(" doExitGameFuc vivo h no goSplash channelID："+channelID);
                                        }else{
                                            CrossInterfaceImpl.goSplash();

                                        }
                                    }else {
                                        CrossInterfaceImpl.goSplash();

                                    }
                                }
                            }, PrjConstants.SPLASH_DIFF_TIME);
                        }


                    } else {
                        ShowLog("onResume not open goSplash()");
                    }

                }

            }
        }

    }

    @Override
    public void onRestart() {
        ShowLog("onRestart");
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SDKWrapper.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        ShowLog("onStart");
        super.onStart();
        unity.Il1I1IIII1II();
        SDKWrapper.getInstance().onStart();
    }

    @Override
    public void onStop() {
        ShowLog("onStop");

        // isOnRestart is set before the engine's onStop runs.
        isOnRestart = true;
        super.onStop();
        unity.Il1l1Il1Il();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the cast. For example, 54 dp at density
     * 2.75 is 148.5, and adding 0.5 gives 149.
     */
    public int dp2px(Context context, float dp) {

        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);

    }

    /**
     * Handles every permission result without reading requestCode or grantResults. After a JS-side
     * request, "1" is stored under applyPermissionsJs whatever the user chose, so
     * showApplyPermissionsJs will not ask again. After a native request, completion is reported to
     * CrossInterfaceImpl.applyPermissionsOk. The final check only writes to the log.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        ShowLog("onRequestPermissionsResult isApplyJs:"+isApplyJs);
        if(isApplyJs){
            RecieveUtils.writeString(this,applyPermissionsJs,"1");
        }else {
            CrossInterfaceImpl.applyPermissionsOk();
        }
        if (hasNecessaryPMSGranted()) {
            ShowLog("已经获得SDK运行权限");
        } else {
            ShowLog(" 如果用户没有授权，那么应该说明意图，引导用户去设置里面授权");
        }

    }
    /**
     * True only when phone state and both location permissions are granted; it is used only for
     * logging.
     */
    private boolean hasNecessaryPMSGranted() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
        ) {
            return true;
        }
        return false;
    }
    /**
     * Static flag set by whichever request method ran last. onRequestPermissionsResult reads it to
     * choose its path.
     */
    public static boolean isApplyJs = false;
    /**
     * Requests the permissions queued in PrjConstants.mNeedRequestPMSList unless
     * isApplyPermissions is set, in which case nothing happens. With an empty list it reports
     * completion at once, because no result callback would arrive. Any exception, including one
     * from a null list, is only logged.
     */
    public void showApplyPermissions() {
        try {
            isApplyJs = false;
            ShowLog("showApplyPermissions size:"+PrjConstants.mNeedRequestPMSList.size()+" isApply:"+PrjConstants.isApplyPermissions);
            if(!PrjConstants.isApplyPermissions && PrjConstants.mNeedRequestPMSList.size() > 0){
                String[] request = new String[PrjConstants.mNeedRequestPMSList.size()];
                PrjConstants.mNeedRequestPMSList.toArray(request);
                ActivityCompat.requestPermissions(this,request, REQUEST_PERMISSIONS_CODE);
            }else if(!PrjConstants.isApplyPermissions) {
                CrossInterfaceImpl.applyPermissionsOk();
            }
        }catch (Exception e){
            ShowLog("showApplyPermissions err："+e.toString());
        }
    }
    public void showApplyPermissionsJs() {
        try {
            isApplyJs = true;
            // TextUtils.isEmpty treats null and an empty string alike, meaning the JS-side request
            // has not been made yet. Once a value is stored, this method does nothing.
            String sgFlg = RecieveUtils.readString(this, applyPermissionsJs);
            ShowLog("applyPermissionsJs in sgFlg:"+sgFlg);
            if(TextUtils.isEmpty(sgFlg)) {
                try {
                    // Replaces the shared list with fine location alone, so a later
                    // showApplyPermissions would ask only for that permission. Unlike
                    // showApplyPermissions, this path does not check isApplyPermissions.
                    PrjConstants.mNeedRequestPMSList = new ArrayList();
                    PrjConstants.mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    ShowLog("showApplyPermissions size:"+PrjConstants.mNeedRequestPMSList.size()+" isApply:"+PrjConstants.isApplyPermissions);
                    if (PrjConstants.mNeedRequestPMSList.size() > 0) {
                        String[] request = new String[PrjConstants.mNeedRequestPMSList.size()];
                        PrjConstants.mNeedRequestPMSList.toArray(request);
                        ActivityCompat.requestPermissions(this, request, REQUEST_PERMISSIONS_CODE);
                    }
                } catch (Exception e) {
                    ShowLog("applyPermissionsJs err："+e.toString());
                }
            }
        }catch (Exception e){
            ShowLog("showApplyPermissions err："+e.toString());
        }
    }
}
