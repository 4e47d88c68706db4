/*
 * Stand-in for the channel SDK's touch callback, which its ad views hand in.
 */
package com.leyou.channel.sdk;

import android.view.MotionEvent;

public interface SgMvEventCallBack {
    void onEvent(MotionEvent event, float x, float y);
}
