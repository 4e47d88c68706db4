/*
 * Stand-in for the channel SDK's ad-tracking service: it logs each call.
 */
package com.leyou.channel.sdk;

import android.content.Context;
import android.util.Log;

public class JuliangUtils {
    private static final String TAG = "JuliangUtils";

    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause");
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume");
    }
}
