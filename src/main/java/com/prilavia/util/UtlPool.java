package com.prilavia.util;

import com.prilavia.config.Config;

/**
 * Pool utilities.
 */
public class UtlPool {

    /**
     * The tunables of a pool.
     */
    public static class Params {
        public int initialCapacity;
        public int maxCapacity;

        /**
         * Loads the params from config.
         *
         * @param prefix
         *            The key prefix, e.g. "nv.tuning.memory.pool.com.x.Order" reads
         *            "nv.tuning.memory.pool.com.x.Order.initialCapacity" and ".maxCapacity".
         *            A value whose key is not set stays as it is in this object.
         * @param inPlace
         *            Whether to load into this object or into a new one, leaving this one
         *            unchanged.
         *
         * @return The params holding the loaded values.
         */
        public Params loadFromConfig(String prefix, boolean inPlace) {
            Params params = inPlace ? this : new Params();
            params.initialCapacity = Integer.parseInt(Config.getValue(prefix + ".initialCapacity", String.valueOf(initialCapacity)));
            params.maxCapacity = Integer.parseInt(Config.getValue(prefix + ".maxCapacity", String.valueOf(maxCapacity)));
            return params;
        }
    }
}
