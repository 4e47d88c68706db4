/*
 * Stand-in for the Cocos2d-x engine's activity: no native engine and no GL thread,
 * only the frame that holds the game's GL view.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {

    public abstract Cocos2dxGLSurfaceView onCreateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the engine runs one game a task: a second instance on top is finished at once
        if (!isTaskRoot()) {
            finish();
            return;
        }
        FrameLayout frame = new FrameLayout(this);
        frame.addView(onCreateView());
        setContentView(frame);
    }

    // no GL thread here: the runnable runs at once
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
