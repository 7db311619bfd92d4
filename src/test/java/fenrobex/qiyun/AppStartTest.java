package fenrobex.qiyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.fenrobex.GMApplication;
import com.fenrobex.sdk.StaticHelper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Starts the app as Android does: GMApplication, then the launcher activity from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** Starts the manifest's launcher activity; the application is already up. */
    public static ActivityController<fenrobex_2> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(fenrobex_2.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(fenrobex_2.class, intent).setup();
    }

    /** The messages of one log tag, such as the scripts handed to the engine's bridge. */
    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** Turns the running activity to landscape, as the device would. */
    public static void turnToLandscape(ActivityController<fenrobex_2> controller) {
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
    }

    @Before
    public void showLog() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void startsUnderGMApplicationAndReadiesStaticHelper() {
        fenrobex_2 activity = launch().get();
        assertTrue(activity.getApplication() instanceof GMApplication);
        StaticHelper.tips("ready", 1);
        assertEquals("ready", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orientationChangeReachesScripts() {
        turnToLandscape(launch());
        assertEquals(List.of("qyengine.onConfigurationChanged(2);"), logs("Cocos2dxJavascriptJavaBridge"));
    }
}
