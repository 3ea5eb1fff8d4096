package com.prilavia.config;

/**
 * Access to configuration settings, read from Java system properties.
 */
public class Config {

    /**
     * Returns the value of the specified setting.
     *
     * @param key
     *            The setting to lookup, e.g. "nv.tuning.memory.storagePolicy".
     * @param defaultValue
     *            The value to return when the setting is not set.
     *
     * @return The system property of that name, or the default value if not set.
     */
    public static final String getValue(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }

    /**
     * Indicates whether memory should be conserved ("nv.conservememory", default false).
     *
     * @return True if "nv.conservememory" is set to true.
     */
    public static final boolean conserveMemory() {
        return Boolean.parseBoolean(getValue("nv.conservememory", "false"));
    }
}
