/*
 * Stand-in for the channel SDK: the names of the config's sections.
 */
package com.android.common.sdk;

public class OtherUtils {
    public static String game_back = "game_back";
    public static String ahui = "ahui";
}
