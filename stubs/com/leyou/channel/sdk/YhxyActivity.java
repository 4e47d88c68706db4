/*
 * Stand-in for the channel SDK's user-agreement page: a placeholder text.
 */
package com.leyou.channel.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class YhxyActivity extends Activity {

    public static boolean canDoubleSplash() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("用户协议与隐私政策");
        setContentView(text);
    }
}
