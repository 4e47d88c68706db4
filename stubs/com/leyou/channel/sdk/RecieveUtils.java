/*
 * Stand-in for the channel SDK's storage: the app's stored strings.
 */
package com.leyou.channel.sdk;

import android.content.Context;

public class RecieveUtils {
    private static final String PREFS = "sg_channel";

    public static String readString(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void writeString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
