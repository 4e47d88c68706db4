/*
 * Stand-in for the Cocos2d-x engine's GL view: a GLSurfaceView with no renderer.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.KeyEvent;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView instance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        instance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    // the key that the engine's text input would take
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("Cocos2dxGLSurfaceView", "onKeyDown " + keyCode);
        return true;
    }
}
