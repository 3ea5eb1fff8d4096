/*
 * Checks how storage policies are picked from system properties, in order of precedence, and how
 * pool params are loaded per class. Each property a test sets is recorded, so the @After method
 * clears it and later tests start from defaults.
 */
package com.prilavia.adm.runtime;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;

import com.prilavia.adm.runtime.AdmRuntime.DataStoragePolicy;
import com.prilavia.util.UtlPool;

public class AdmRuntimeTest {

    static class Order {}

    /**
     * JUnit makes a new instance for each test method, so this list only holds the current test's
     * keys.
     */
    private final List<String> keys = new ArrayList<String>();

    private void set(String key, String value) {
        keys.add(key);
        System.setProperty(key, value);
    }

    @After
    public void clearProperties() {
        keys.forEach(System::clearProperty);
    }

    /**
     * Each set property must override every one set before it: default SerializedAndPojo, then
     * nv.conservememory, then the global key, then the kind key, then the simple class name, then
     * the full class name.
     */
    private void checkPrecedence(String kind, Function<Class<?>, DataStoragePolicy> policyFor) {
        String prefix = "nv.tuning.memory." + kind + ".";
        assertEquals(DataStoragePolicy.SerializedAndPojo, policyFor.apply(Order.class));
        set("nv.conservememory", "true");
        assertEquals(DataStoragePolicy.OnlySerialized, policyFor.apply(Order.class));
        set("nv.tuning.memory.storagePolicy", "OnlyPojo");
        assertEquals(DataStoragePolicy.OnlyPojo, policyFor.apply(Order.class));
        set(prefix + "storagePolicy", "SerializedOrPojo");
        assertEquals(DataStoragePolicy.SerializedOrPojo, policyFor.apply(Order.class));
        set(prefix + "Order.storagePolicy", "SerializedAndPojo");
        assertEquals(DataStoragePolicy.SerializedAndPojo, policyFor.apply(Order.class));
        set(prefix + Order.class.getName() + ".storagePolicy", "OnlySerialized");
        assertEquals(DataStoragePolicy.OnlySerialized, policyFor.apply(Order.class));
        // A null class skips the class-specific keys, so the kind-level value SerializedOrPojo
        // applies.
        assertEquals(DataStoragePolicy.SerializedOrPojo, policyFor.apply(null));
        set(prefix + "storagePolicy", "onlyserialized");
        try {
            policyFor.apply(null);
            fail("wrongly cased value accepted");
        } catch (IllegalArgumentException expected) {
        }
        // Resets so the second kind also starts from the default.
        clearProperties();
    }

    @Test
    public void storagePolicyPrecedence() {
        checkPrecedence("state", AdmRuntime::getDataStoragePolicyForState);
        checkPrecedence("messages", AdmRuntime::getDataStoragePolicyForMessages);
    }

    @Test
    public void poolParamsFromConfig() {
        UtlPool.Params defaults = new UtlPool.Params();
        defaults.initialCapacity = 4;
        defaults.maxCapacity = 64;
        set("nv.tuning.memory.pool." + Order.class.getName() + ".maxCapacity", "128");
        set("nv.tuning.memory.pool.Order.initialCapacity", "8");
        UtlPool.Params params = AdmRuntime.configurePoolParams(Order.class, defaults);
        assertEquals(4, params.initialCapacity);
        assertEquals(128, params.maxCapacity);
        // The loaded params are a new object, so defaults keeps 64.
        assertEquals(64, defaults.maxCapacity);
    }
}
