/*
 * Stand-in for the channel SDK's page utilities: only its log.
 */
package com.android.common.sdk;

import android.util.Log;

public class PageUtils {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
