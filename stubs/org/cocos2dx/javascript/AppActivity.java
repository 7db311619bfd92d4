package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/*
 * Stand-in for the Cocos2d-x engine's Activity, which is not rebuilt here: it only makes the
 * FrameLayout the game would draw into and shows it as its content.
 */
public class AppActivity extends Activity {
    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }
}
