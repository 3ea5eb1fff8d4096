package com.prilavia.adm.plugin;

/**
 * A plugin that takes part in the build of application data model resources.
 * 
 * Obtained from {@link AdmPluginFactory}.
 */
public interface AdmBuildPlugin {
}
