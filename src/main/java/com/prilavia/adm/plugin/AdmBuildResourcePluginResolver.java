package com.prilavia.adm.plugin;

import java.io.File;

/**
 * Resolves the {@link AdmBuildPlugin} for a resource file.
 * 
 * Registered with {@link AdmPluginFactory#addBuildResourcePluginResolver(AdmBuildResourcePluginResolver)}.
 */
public interface AdmBuildResourcePluginResolver {
    /**
     * Returns the plugin that processes the specified resource file.
     * 
     * @param resource
     *      The resource file.
     * 
     * @return
     *      The plugin for the resource, or null if this resolver has none for it.
     */
    public AdmBuildPlugin getAdmPlugin(File resource);
}
