/*
 * Constructing the object shows the exit confirmation at once; it keeps no state.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/*
 * Exit dialog: confirming ends the game
 */
public class SgGameExit {

    public SgGameExit(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button finishes the activity; the negative one has a
                        // null listener and just dismisses the dialog.
                        activity.finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
