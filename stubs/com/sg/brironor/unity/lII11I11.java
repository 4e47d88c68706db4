/*
 * Stand-in for the channel's sign-in and ad services: init succeeds, login signs in at once,
 * and each request and lifecycle call is logged, as the services would act on it.
 */
package com.sg.brironor.unity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sg.brironor.pay.lIII1IlIIl11;
import com.sg.brironor.pay.ll1llIlIII;

import java.util.HashMap;

public class lII11I11 {
    private static final String TAG = "lII11I11";
    private final lIII1IlIIl11 initCallback;

    public lII11I11(Activity activity, lIII1IlIIl11 initCallback) {
        this.initCallback = initCallback;
    }

    public void lIIllIl1l1111() {
        Log.d(TAG, "lIIllIl1l1111");
    }

    public void lI11I1I1II1() {
        Log.d(TAG, "lI11I1I1II1");
        initCallback.success();
    }

    public void l1llI1lIll1(ll1llIlIII loginCallback) {
        Log.d(TAG, "l1llI1lIll1");
        loginCallback.loginFinish();
        Log.d(TAG, "loginFinish");
    }

    // code 19 shows the ad named by data's "tag"
    public void IIlIl1111I11(int code, HashMap<String, Object> data, lIII1IlIIl11 callback) {
        Log.d(TAG, "IIlIl1111I11 " + code + " " + data);
    }

    public void IllI1ll11I1I(Intent intent) {
        Log.d(TAG, "IllI1ll11I1I");
    }

    public void IIlI11l111lI(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "IIlI11l111lI " + requestCode);
    }

    public void lI1lII11I11() {
        Log.d(TAG, "lI1lII11I11");
    }

    public void lIl1l1l1Il() {
        Log.d(TAG, "lIl1l1l1Il");
    }

    public void l1IIlIll1Il1() {
        Log.d(TAG, "l1IIlIll1Il1");
    }

    public void Il1I1IIII1II() {
        Log.d(TAG, "Il1I1IIII1II");
    }

    public void Il1l1Il1Il() {
        Log.d(TAG, "Il1l1Il1Il");
    }
}
