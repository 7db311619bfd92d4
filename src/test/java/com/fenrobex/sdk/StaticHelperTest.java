/*
 * Exercises StaticHelper's UI and reflection helpers, with the launcher activity started before
 * each test. In tips, mode 0 shows a message box, mode 1 a toast and mode 2 a confirm box whose
 * button choice is sent to the scripts. The reflection helpers give null, not an exception, when a
 * class or method cannot be found.
 */
package com.fenrobex.sdk;

import static fenrobex.qiyun.AppStartTest.launch;
import static fenrobex.qiyun.AppStartTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StaticHelperTest {
    @Before
    public void start() {
        launch();
    }

    @Test
    public void tipsShowsMessageBoxAndToast() {
        StaticHelper.tips("box", 0);
        assertEquals("box", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        StaticHelper.tips("toast", 1);
        assertEquals("toast", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmBoxReportsEachButtonToScripts() {
        // Each pass opens a new confirm box and clicks one button. It then idles the main looper
        // so the click's callback runs before the next box appears.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            StaticHelper.tips("sure?", 2);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("sure?", shadowOf(dialog).getMessage());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The bridge logs each script under its own tag: the negative button yields 0 and the
        // neutral button yields 1, in click order.
        assertEquals(List.of("qyengine.alertDialogCallback(0);", "qyengine.alertDialogCallback(1);"),
                logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void getAssetsBitmapDecodesOrGivesNull() {
        Bitmap image = StaticHelper.getAssetsBitmap("share.png");
        // share.png decodes to a 4 by 2 bitmap; missing.png does not exist, so its lookup returns
        // null.
        assertEquals(4, image.getWidth());
        assertEquals(2, image.getHeight());
        assertNull(StaticHelper.getAssetsBitmap("missing.png"));
    }

    @Test
    public void obtainAndCallMethod() {
        assertEquals(7, StaticHelper.callMethod(StaticHelper.obtain("java.lang.Integer"), "valueOf", String.class, "7"));
        assertEquals("abcd", StaticHelper.callMethod("abc", "concat", String.class, "d"));
        assertNull(StaticHelper.obtain("no.such.Clazz"));
        assertNull(StaticHelper.callMethod("abc", "noSuchMethod"));
        // concat is declared with a String parameter, so asking for it with Object.class yields
        // null, just as a missing method does.
        assertNull(StaticHelper.callMethod("abc", "concat", Object.class, "d"));
    }
}
