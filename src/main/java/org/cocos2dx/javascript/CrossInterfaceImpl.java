/*
 * Passes events both ways between the game script and the Android activity. The constructor stores
 * the activity in the static me, and every static method reads it, so an instance must be built
 * before any of them is called. toGame formats script-bound events as cc.game.emit calls; the
 * other methods call into the activity.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.leyou.channel.sdk.YhxyActivity;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/*
 * Bridge between the game script and Android
 */
public class CrossInterfaceImpl {
    // the activity, whose unity is the SDK that onCreate made
    public static AppActivity me;

    public CrossInterfaceImpl(AppActivity activity) {
        me = activity;
    }

    // tells the game script of an event, on the GL thread
    private static void toGame(String event, Object value) {
        // value is appended through its toString, so numbers and booleans reach the script as
        // literals: onKeyEvent(29) yields cc.game.emit('onKeyEvent', 29).
        final String script = "cc.game.emit('" + event + "', " + value + ")";
        // Script evaluation is handed to the engine's GL thread rather than run on the caller's.
        me.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    public static void onKeyEvent(int keyCode) {
        toGame("onKeyEvent", keyCode);
    }

    public static void exitGame() {
        me.exitDialog();
    }

    /**
     * pause and resume share one event and differ only in the boolean, which is true for going to
     * the background.
     */
    public static void pause() {
        toGame("appBackground", true);
    }

    public static void resume() {
        toGame("appBackground", false);
    }

    public static void applyPermissionsOk() {
        toGame("applyPermissionsOk", true);
    }

    public static void goSplash() {
        // Posted to the UI thread, so the SDK receives the request there whichever thread goSplash
        // is called from.
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> data = new HashMap<>();
                data.put("tag", "splash");
                me.unity.IIlIl1111I11(19, data, null);
            }
        });
    }

    // privacy-policy entry on the game screen
    public static void initYszcView() {
        // Builds and adds a view without switching threads, so it must be called on the UI thread.
        TextView yszc = new TextView(me);
        yszc.setText("隐私政策");
        yszc.setTextColor(Color.WHITE);
        yszc.setBackgroundColor(Color.argb(128, 0, 0, 0));
        yszc.setPadding(16, 8, 16, 8);
        yszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.startActivity(new Intent(me, YhxyActivity.class));
            }
        });
        // Added over the existing content rather than replacing it; gravity TOP|END pins it to the
        // top corner on the end side.
        me.addContentView(yszc, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
