/*
 * Lazily built singleton that records the context and GL view it is given and otherwise does
 * nothing: every lifecycle hook has an empty body, so forwarding a call to it has no effect.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/*
 * SDK dispatcher of the Cocos template. This project's SDKs are called from AppActivity
 * directly, so it has none to pass the calls on to.
 */
public class SDKWrapper {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SDKWrapper instance = null;
    private Context mContext = null;
    private GLSurfaceView mGLSurfaceView = null;

    public static SDKWrapper getInstance() {
        if (null == instance) {
            instance = new SDKWrapper();
        }
        return instance;
    }

    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * Overwrites the context stored by init, so the later of the two calls wins.
     */
    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        this.mGLSurfaceView = view;
        this.mContext = context;
    }

    public void onResume() {}

    public void onPause() {}

    public void onNewIntent(Intent intent) {}

    public void onRestart() {}

    public void onStop() {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onConfigurationChanged(Configuration newConfig) {}

    public void onRestoreInstanceState(Bundle savedInstanceState) {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onStart() {}
}
