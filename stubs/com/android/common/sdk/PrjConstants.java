/*
 * Stand-in for the channel SDK's shared state: the fields that the game shell reads and writes.
 */
package com.android.common.sdk;

import android.app.Activity;
import android.content.Context;

import com.leyou.channel.sdk.SgMvEventCallBack;

import java.util.ArrayList;
import java.util.List;

public class PrjConstants {
    public static Context in233_context;
    public static Activity currentActivity;
    public static boolean isAppBackground = false;
    public static boolean isAppBackAction = false;
    public static boolean isAppBackgroundFlg = false;
    public static boolean canHui = false;
    public static long goSplash_lastTime = 0;
    public static int SPLASH_TIME = 0;
    // delay of the splash ad after a return, kept when the config gives no splash_ds_time
    public static int SPLASH_DIFF_TIME = 1000;
    public static int know_splash_tag = 0;
    public static boolean isPORTRAIT = true;
    public static int goSplash = 0;
    // the permissions still to ask for
    public static List<String> mNeedRequestPMSList = new ArrayList<>();
    public static boolean isApplyPermissions = false;
    public static SgMvEventCallBack MV_CallBack;
    public static SgMvEventCallBack SG_INSERT_CallBack;
    public static String TP_T_S_MORE = "TP_T_S_MORE";
}
