/*
 * Tests the plugin factory's static registry. Global properties are keyed by name, and a later add
 * replaces an earlier value. Resolvers are asked in the order they were registered until one
 * returns non-null. Loading by class name wraps a new instance in AdmBuildPluginAdapter. The
 * registry is shared across tests, so anything a test registers is removed again in finally.
 */
package com.prilavia.adm.plugin;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AdmPluginFactoryTest {

    @Test
    public void globalProperties() {
        assertNull(AdmPluginFactory.getGlobalProperty("k"));
        AdmPluginFactory.addGlobalProperty("k", "v1");
        // The second add replaces the first value, and the remove below returns the value it
        // removed.
        AdmPluginFactory.addGlobalProperty("k", "v2");
        assertEquals("v2", AdmPluginFactory.getGlobalProperty("k"));
        assertEquals("v2", AdmPluginFactory.removeGlobalProperty("k"));
        assertNull(AdmPluginFactory.getGlobalProperty("k"));
        try {
            AdmPluginFactory.addGlobalProperty(null, "v");
            fail("null key accepted");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void resolversAskedInOrderFirstAnswerWins() {
        File xml = new File("model.xml");
        List<String> asked = new ArrayList<String>();
        AdmBuildPlugin xmlPlugin = new AdmBuildPlugin() {};
        // The asked list records which resolvers were consulted, and in what order.
        AdmBuildResourcePluginResolver none = r -> { asked.add("none"); return null; };
        AdmBuildResourcePluginResolver first = r -> { asked.add("first"); return r.getName().endsWith(".xml") ? xmlPlugin : null; };
        AdmBuildResourcePluginResolver second = r -> { asked.add("second"); return new AdmBuildPlugin() {}; };
        // Holds only if no earlier test left a resolver registered.
        assertNull(AdmPluginFactory.getPluginForResource(xml));
        AdmPluginFactory.addBuildResourcePluginResolver(none);
        AdmPluginFactory.addBuildResourcePluginResolver(first);
        try {
            // Both registered resolvers return null for a .txt name, so the lookup as a whole
            // yields null.
            assertNull(AdmPluginFactory.getPluginForResource(new File("model.txt")));
            AdmPluginFactory.addBuildResourcePluginResolver(second);
            asked.clear();
            assertSame(xmlPlugin, AdmPluginFactory.getPluginForResource(xml));
            // second is never asked because first already answered.
            assertEquals(List.of("none", "first"), asked);
            AdmPluginFactory.removeBuildResourcePluginResolver(first);
            asked.clear();
            // With first removed, second answers with its own new plugin.
            assertNotSame(xmlPlugin, AdmPluginFactory.getPluginForResource(xml));
            assertEquals(List.of("none", "second"), asked);
        } finally {
            // Runs even when an assertion fails, so no resolver leaks into later lookups in the
            // same JVM.
            AdmPluginFactory.removeBuildResourcePluginResolver(none);
            AdmPluginFactory.removeBuildResourcePluginResolver(first);
            AdmPluginFactory.removeBuildResourcePluginResolver(second);
        }
    }

    public static class Plugin {
        /**
         * Shared by every test, so the test compares the count before and after rather than an
         * absolute value.
         */
        static int created;

        public Plugin() {
            created++;
        }
    }

    @Test
    public void loadBuildPluginWrapsNewInstance() throws Exception {
        List<String> loaded = new ArrayList<String>();
        // Records each name passed to it, which shows the factory asks exactly this loader, once,
        // for the given name.
        ClassLoader loader = new ClassLoader(getClass().getClassLoader()) {
            @Override
            public Class<?> loadClass(String name) throws ClassNotFoundException {
                loaded.add(name);
                return super.loadClass(name);
            }
        };
        int created = Plugin.created;
        assertTrue(AdmPluginFactory.loadBuildPlugin(loader, Plugin.class.getName()) instanceof AdmBuildPluginAdapter);
        assertEquals(created + 1, Plugin.created);
        assertEquals(List.of(Plugin.class.getName()), loaded);
        try {
            // The loader's ClassNotFoundException reaches the caller as-is.
            AdmPluginFactory.loadBuildPlugin(loader, "com.prilavia.NoSuchPlugin");
            fail("unknown class loaded");
        } catch (ClassNotFoundException expected) {
        }
    }
}
