package com.prilavia.adm.plugin;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Factory class for obtaining plugins.
 */
public class AdmPluginFactory {
    public static class InjectorInfo {
        public String pluginClassName;
        public Object injectionContext;
    }

    /**
     * Global properties
     */
    private static final ConcurrentHashMap<Object, Object> globalProps = new ConcurrentHashMap<Object,Object>();
    
    /**
     * Sets the specified global property.
     * 
     * @param key
     *      The key to set.
     * @param value
     *      The value to associate with the key.
     */
    public static final void addGlobalProperty(Object key, Object value) {
        // ConcurrentHashMap rejects null keys and values with NullPointerException. The same
        // applies to lookups and removals with a null key. An existing value is replaced.
        globalProps.put(key, value);
    }

    /**
     * Returns the specified global property.
     * 
     * @param key
     *      The key to lookup.
     * 
     * @return
     *      The associated value (or null if not set)
     */
    public static final Object getGlobalProperty(Object key) {
        return globalProps.get(key);
    }

    /**
     * Removes the specified global property.
     * 
     * @param key
     *      The key to lookup.
     * 
     * @return
     *      The associated value (or null if not set)
     */
    public static final Object removeGlobalProperty(Object key) {
        return globalProps.remove(key);
    }
    
    /**
     * Resolves and returns the appropriate plugin for the specified
     * resource file.
     * 
     * @param resource
     *      The resource to resolve a compatible plugin to process.
     *      
     * @return
     *      A compatible plugin, or null if none can be resolved.
     */
    public static AdmBuildPlugin getPluginForResource(File resource) {
        // Resolvers are asked in registration order, since CopyOnWriteArraySet keeps insertion
        // order, and the first non-null answer wins. An earlier resolver therefore shadows later
        // ones for the same file. Iteration runs over a snapshot, so concurrent add or remove
        // calls never throw ConcurrentModificationException.
        for(AdmBuildResourcePluginResolver resolver : resolvers) {
            AdmBuildPlugin resolved = resolver.getAdmPlugin(resource);
            if(resolved != null) {
                return resolved;
            }
        }
        // Also reached when no resolvers are registered.
        return null;
    }

    /**
     * The set of currently registered plugin resolvers.
     */
    private static final Set<AdmBuildResourcePluginResolver>resolvers = new CopyOnWriteArraySet<AdmBuildResourcePluginResolver>();
    
    /**
     * Adds an {@link AdmBuildResourcePluginResolver} resolver
     * 
     * @param resolver
     *      The {@link AdmBuildResourcePluginResolver} to add
     */
    public static final void addBuildResourcePluginResolver(AdmBuildResourcePluginResolver resolver) {
        // Re-adding a resolver that is already present (by equals) does nothing and keeps its
        // original position in the lookup order.
        resolvers.add(resolver);
    }

    /**
     * Removes an {@link AdmBuildResourcePluginResolver} resolver
     * 
     * @param resolver
     *      The {@link AdmBuildResourcePluginResolver} to remove
     */
    public static final void removeBuildResourcePluginResolver(AdmBuildResourcePluginResolver resolver) {
        resolvers.remove(resolver);
    }

    /**
     * Load a build plugin.
     * 
     * The loaded plugin instance is always wrapped in an {@link AdmBuildPluginAdapter}.
     * 
     * @param pluginClassLoader
     *     The classloader to use for loading the plugin.
     * @param pluginClass
     *     The plugin class name to load.
     * 
     * @return
     *      An {@link AdmBuildPlugin} wrapping the loaded plugin.
     */
    public static AdmBuildPlugin loadBuildPlugin(ClassLoader pluginClassLoader, String pluginClass) throws Exception {
        // The class needs an accessible no-arg constructor. Any exception it throws propagates
        // unchanged. The instance need not implement AdmBuildPlugin itself, because the adapter
        // takes it as a plain Object.
        Object plugin = pluginClassLoader.loadClass(pluginClass).newInstance();
        return new AdmBuildPluginAdapter(plugin);
    }
}
