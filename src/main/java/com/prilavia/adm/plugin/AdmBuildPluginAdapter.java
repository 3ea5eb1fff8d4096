package com.prilavia.adm.plugin;

/**
 * Adapts a loaded plugin instance to {@link AdmBuildPlugin}.
 * 
 * The instance need not implement {@link AdmBuildPlugin} itself.
 */
public class AdmBuildPluginAdapter implements AdmBuildPlugin {
    /**
     * The adapted plugin instance.
     */
    private final Object plugin;

    /**
     * Creates an adapter for the specified plugin.
     * 
     * @param plugin
     *      The loaded plugin instance.
     */
    public AdmBuildPluginAdapter(Object plugin) {
        this.plugin = plugin;
    }
}
