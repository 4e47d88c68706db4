package org.cocos2dx.javascript;

import com.android.common.sdk.PrjUitls;
import com.leyou.channel.sdk.RecieveUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/*
 * Starts the app under Robolectric, the Android host here: AppActivity through create, start,
 * resume, pause, stop and destroy, its log on the console. -Dconfig='{...}' stores a config first.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        String config = System.getProperty("config");
        if (config != null) {
            RecieveUtils.writeString(RuntimeEnvironment.getApplication(), PrjUitls.CONFIG_KEY, config);
        }
        Robolectric.buildActivity(AppActivity.class).setup().pause().stop().destroy();
    }
}
