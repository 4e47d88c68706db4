package com.sg.brironor.vivoad;

/*
 * Build config constants
 */
public final class BuildConfig {
    public final static String FLAVOR="vivo";
    public final static String APP_TITLE="豪门新娘养成";
    public final static String APP_DESC="豪门新娘养成";
    public final static String gamename="hmxnyc";
    public final static String orientation="portrait";
    /*
     * Build stuff
     */
    public final static String BUILD_TYPE="release";

    public final static boolean DEBUG=false;

    public final static String LIBRARY_PACKAGE_NAME="com.sg.brironor.vivoad";

    /*
     * Set this to match your AndroidManifest file. example: com.company.AppActivity
     */
    public final static String MAIN_ACTIVITY="org.cocos2dx.javascript.AppActivity";

    /*
     * Application ID and ad position IDs at the ad service
     */
    public final static String APP_ID="YOUR_APP_ID";
    public final static String BANNER_POS_ID="YOUR_BANNER_POS_ID";
    public final static String RWDVd_POS_ID="YOUR_REWARD_VIDEO_POS_ID";
    public final static String INTERSTITIAL_POS_ID="YOUR_INTERSTITIAL_POS_ID";
    public static final String NATIVE_POSITION_ID = "";
    //原生模板
    public static final String NATIVE_TMP_POS_ID = "YOUR_NATIVE_TMP_POS_ID";
    public static final String SPLASH_ID = "YOUR_SPLASH_ID";

}
