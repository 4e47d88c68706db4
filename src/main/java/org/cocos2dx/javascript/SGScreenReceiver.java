package org.cocos2dx.javascript;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.common.sdk.PageUtils;
import com.android.common.sdk.PrjConstants;

/*
 * Screen on/off and the Home key
 */
public class SGScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        PageUtils.log("bus app:", "SGScreenReceiver " + action);
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // the resume after the screen comes back shows no splash
            PrjConstants.know_splash_tag = 1;
        } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)
                && "homekey".equals(intent.getStringExtra("reason"))) {
            CrossInterfaceImpl.me.menuHome();
        }
    }
}
