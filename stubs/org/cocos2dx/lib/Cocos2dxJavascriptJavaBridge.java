package org.cocos2dx.lib;

import android.util.Log;

/*
 * Stand-in for the Cocos2d-x script bridge: no JavaScript engine runs here, so each script that
 * it is handed is written to the log.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
