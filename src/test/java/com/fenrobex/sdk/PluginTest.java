/*
 * Checks how GMApplication sets up the payment and ad plugins from GMConfig's public static
 * fields, judging by what each plugin writes under its own log tag. saveConfig snapshots every
 * field before each test, and restoreConfig writes them back afterwards, so the value startWith
 * forces into all fields cannot leak into later tests. startWith reruns the application's onCreate
 * and relaunches the launcher activity, so setup runs again with the forced values.
 */
package com.fenrobex.sdk;

import static fenrobex.qiyun.AppStartTest.launch;
import static fenrobex.qiyun.AppStartTest.logs;
import static fenrobex.qiyun.AppStartTest.turnToLandscape;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrobex.GMApplication;

import fenrobex.qiyun.fenrobex_2;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    final Map<Field, Object> config = new HashMap<>();

    @Before
    public void saveConfig() throws Exception {
        // Fields are read with a null receiver, which only works for static fields. Each value is
        // stored under its Field, so restoreConfig can set it back.
        for (Field field : GMConfig.class.getFields()) config.put(field, field.get(null));
    }

    @After
    public void restoreConfig() throws Exception {
        for (Map.Entry<Field, Object> entry : config.entrySet()) entry.getKey().set(null, entry.getValue());
    }

    /** Sets every GMConfig value, then starts the application and the launcher activity again. */
    ActivityController<fenrobex_2> startWith(String value) throws Exception {
        for (Field field : config.keySet()) field.set(null, value);
        ((GMApplication) RuntimeEnvironment.getApplication()).onCreate();
        return launch();
    }

    @Test
    public void startSetsUpEachFilledPlugin() throws Exception {
        startWith("x");
        assertEquals(List.of("init x"), logs("MMIapAdapter"));
        // DbAdapter logs publisherId followed by four more arguments, so five x's show that all
        // five values came from the config.
        assertEquals(List.of("init x x x x x"), logs("DbAdapter"));
        // The two billing plugins log the package name rather than a config value, which is why
        // they show fenrobex.qiyun even though every setting is x.
        assertEquals(List.of("init fenrobex.qiyun"), logs("UnIapAdapter"));
        assertEquals(List.of("init fenrobex.qiyun"), logs("EgIapAdapter"));
    }

    @Test
    public void startSkipsEmptySettings() throws Exception {
        // With every setting empty, no plugin logs an init line, so an empty string counts as
        // unset.
        startWith("");
        for (String plugin : new String[]{"MMIapAdapter", "DbAdapter", "UnIapAdapter", "EgIapAdapter"}) {
            assertTrue(plugin, logs(plugin).isEmpty());
        }
    }

    @Test
    public void paymentsReachTheirPluginsAndStayUnpaid() {
        StaticHelper.mmIapPay("6", "gold");
        StaticHelper.unIapPay("cp1", "order1");
        StaticHelper.egIapPay("cp2", "order2");
        assertEquals(List.of("unpaid: item gold, price 6"), logs("MMIapAdapter"));
        assertEquals(List.of("unpaid: cpid cp1, order order1"), logs("UnIapAdapter"));
        assertEquals(List.of("unpaid: cpid cp2, order order2"), logs("EgIapAdapter"));
    }

    @Test
    public void orientationChangeReachesAdPlugin() throws Exception {
        turnToLandscape(startWith("x"));
        // Configuration.ORIENTATION_LANDSCAPE is 2, and that is the value DbAdapter logs from the
        // new configuration.
        assertTrue(logs("DbAdapter").contains("orientation 2"));
    }
}
