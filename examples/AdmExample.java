// Library example: run after the build with
//   java -cp target/classes examples/AdmExample.java
// -D settings (see README) change the storage policies and pool params it prints.
import com.prilavia.adm.plugin.AdmBuildPlugin;
import com.prilavia.adm.plugin.AdmBuildResourcePluginResolver;
import com.prilavia.adm.plugin.AdmPluginFactory;
import com.prilavia.adm.runtime.AdmRuntime;
import com.prilavia.util.UtlPool;

import java.io.File;

/**
 * The storage policies and pool params it prints depend on -D settings; with none set,
 * AdmRuntimeTest expects the policies to print SerializedAndPojo and the pool params to keep the
 * defaults set below.
 */
public class AdmExample {
    /** A plugin loaded by class name; it need not implement AdmBuildPlugin. */
    public static class SchemaPlugin {
        /**
         * The printed line marks the moment the factory constructs this class from its name.
         */
        public SchemaPlugin() {
            System.out.println("SchemaPlugin created");
        }
    }

    /**
     * Empty on purpose: only its class name matters, because it picks the per-class settings keys,
     * which use the binary name "AdmExample$Order".
     */
    public static class Order {}

    public static void main(String[] args) throws Exception {
        // Overriding toString makes the resolver's answer readable when printed.
        AdmBuildPlugin xmlPlugin = new AdmBuildPlugin() {
            public String toString() { return "xml plugin"; }
        };
        // Returns null for any name not ending in ".xml", so the lookup for model.txt is expected
        // to print null.
        AdmBuildResourcePluginResolver xmlResolver = resource -> resource.getName().endsWith(".xml") ? xmlPlugin : null;
        AdmPluginFactory.addBuildResourcePluginResolver(xmlResolver);
        System.out.println("plugin for model.xml: " + AdmPluginFactory.getPluginForResource(new File("model.xml")));
        System.out.println("plugin for model.txt: " + AdmPluginFactory.getPluginForResource(new File("model.txt")));

        // SchemaPlugin does not implement AdmBuildPlugin, so, as AdmPluginFactoryTest expects, the
        // result is an AdmBuildPluginAdapter wrapping a new instance, and that simple name is what
        // gets printed.
        AdmBuildPlugin loaded = AdmPluginFactory.loadBuildPlugin(AdmExample.class.getClassLoader(), SchemaPlugin.class.getName());
        System.out.println("loaded " + SchemaPlugin.class.getName() + " as " + loaded.getClass().getSimpleName());

        System.out.println("state storage policy for " + Order.class.getName() + ": " + AdmRuntime.getDataStoragePolicyForState(Order.class));
        System.out.println("messages storage policy for " + Order.class.getName() + ": " + AdmRuntime.getDataStoragePolicyForMessages(Order.class));
        UtlPool.Params defaults = new UtlPool.Params();
        defaults.initialCapacity = 16;
        defaults.maxCapacity = 1024;
        // Setting -Dnv.tuning.memory.pool.AdmExample$Order.maxCapacity=2048 prints
        // maxCapacity=2048 and initialCapacity=16. Keys using only the simple name "Order" are not
        // read, and defaults is left unchanged.
        UtlPool.Params params = AdmRuntime.configurePoolParams(Order.class, defaults);
        System.out.println("pool params for " + Order.class.getName() + ": initialCapacity=" + params.initialCapacity + " maxCapacity=" + params.maxCapacity);
    }
}
