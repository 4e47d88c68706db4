/*
 * Stand-in for the channel SDK: the config's numbered switches.
 */
package com.android.common.sdk;

import org.json.JSONObject;

public class CommonUitls {
    public static boolean getValue(int n) {
        JSONObject switches = PrjUitls.config().optJSONObject("switch");
        return switches != null && switches.optInt(String.valueOf(n)) == 1;
    }
}
