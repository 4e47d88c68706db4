/*
 * Stand-in for the channel SDK: the config's flags and the build's channel id.
 */
package com.android.common.sdk;

public class CommonData {
    // 135: this vivo build
    public static int xmlChannelId = 135;

    public static boolean chushi() {
        return PrjUitls.config().optInt("chushi") == 1;
    }

    public static boolean chushi2() {
        return PrjUitls.config().optInt("chushi2") == 1;
    }
}
