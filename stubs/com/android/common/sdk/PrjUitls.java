/*
 * Stand-in for the channel SDK's config reader. The maker's server would send the config;
 * here it is one JSON text stored with RecieveUtils under CONFIG_KEY.
 */
package com.android.common.sdk;

import com.leyou.channel.sdk.RecieveUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PrjUitls {
    public static final String CONFIG_KEY = "sg_config";

    static JSONObject config() {
        try {
            return new JSONObject(RecieveUtils.readString(PrjConstants.in233_context, CONFIG_KEY));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static Integer getValueInt(String section, String key) {
        JSONObject values = config().optJSONObject(section);
        try {
            return values == null || !values.has(key) ? null : values.getInt(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getValueStr(String section, String key) {
        JSONObject values = config().optJSONObject(section);
        return values == null || !values.has(key) ? null : values.optString(key);
    }
}
