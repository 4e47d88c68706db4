/*
 * Stand-in for the Cocos2d-x engine's bridge to the game script: no JavaScript engine,
 * it logs the script that it is handed.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.d("Cocos2dxJavascriptJavaBridge", script);
    }
}
