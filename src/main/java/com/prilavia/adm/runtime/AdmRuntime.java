package com.prilavia.adm.runtime;

import com.prilavia.config.Config;
import com.prilavia.util.UtlPool;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Currency;
import java.util.Date;
import java.util.UUID;

public class AdmRuntime {

    /**
     * A zero-length array has no elements to change, so one shared instance can stand in for every
     * empty value instead of allocating a new one each time.
     */
    public static final boolean[] EMPTY_BOOLEAN_ARRAY = new boolean[0];
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
    public static final short[] EMPTY_SHORT_ARRAY = new short[0];
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final long[] EMPTY_LONG_ARRAY = new long[0];
    public static final float[] EMPTY_FLOAT_ARRAY = new float[0];
    public static final double[] EMPTY_DOUBLE_ARRAY = new double[0];
    public static final char[] EMPTY_CHAR_ARRAY = new char[0];
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    public static final Currency[] EMPTY_CURRENCY_ARRAY = new Currency[0];
    public static final UUID[] EMPTY_UUID_ARRAY = new UUID[0];
    public static final Date[] EMPTY_DATE_ARRAY = new Date[0];
    public static final BigInteger[] EMPTY_BIG_INTEGER_ARRAY = new BigInteger[0];
    public static final BigDecimal[] EMPTY_BIG_DECIMAL_ARRAY = new BigDecimal[0];

    /**
     * Configures the pool params for the specified type.
     *
     * @param type
     *            The message/state type.
     * @param poolParams
     *            The default pool params.
     *
     * @return The pool params reflecting config values.
     */
    public static final UtlPool.Params configurePoolParams(Class<?> type, UtlPool.Params poolParams) {
        // The key uses the fully qualified name, e.g. "nv.tuning.memory.pool.com.x.Order" for
        // com.x.Order.
        return poolParams.loadFromConfig("nv.tuning.memory.pool." + type.getName(), false);
    }

    /**
     * Defines which data representations should be populated.
     */
    public static enum DataStoragePolicy {
        /** POJO (and array) representations and serialized representations. */
        SerializedAndPojo,

        /** Only serialized representations. */
        OnlySerialized,

        /** Only POJO representations. */
        OnlyPojo,

        /** Either serialized or POJO representations. */
        SerializedOrPojo;
    }

    /**
     * Determines the default data storage policy for state.
     *
     * @param stateType
     *            The state type (may be null).
     * @return The storage policy to use.
     */
    public static final DataStoragePolicy getDataStoragePolicyForState(Class<?> stateType) {
        String policyStr = Config.conserveMemory() ? "OnlySerialized" : "SerializedAndPojo";
        policyStr = Config.getValue("nv.tuning.memory.state.storagePolicy", Config.getValue("nv.tuning.memory.storagePolicy", policyStr));
        if (stateType != null) {
            // Effective precedence, highest first: the fully qualified type key, then the
            // simple-name key, then nv.tuning.memory.state.storagePolicy, then
            // nv.tuning.memory.storagePolicy, then the built-in default. For example, com.x.Order
            // checks "nv.tuning.memory.state.com.x.Order.storagePolicy" before
            // "nv.tuning.memory.state.Order.storagePolicy".
            policyStr = Config.getValue("nv.tuning.memory.state." + stateType.getName() + ".storagePolicy", Config.getValue("nv.tuning.memory.state." + stateType.getSimpleName()
                    + ".storagePolicy", policyStr));
        }
        // valueOf is case-sensitive. A configured value such as "onlyserialized" throws
        // IllegalArgumentException instead of falling back to the default.
        return DataStoragePolicy.valueOf(policyStr);
    }

    /**
     * Determines the default data storage policy for messages.
     *
     * @param messageType
     *            The message type (may be null).
     * @return The storage policy to use.
     */
    public static final DataStoragePolicy getDataStoragePolicyForMessages(Class<?> messageType) {
        String policyStr = Config.conserveMemory() ? "OnlySerialized" : "SerializedAndPojo";
        policyStr = Config.getValue("nv.tuning.memory.messages.storagePolicy", Config.getValue("nv.tuning.memory.storagePolicy", policyStr));
        if (messageType != null) {
            // Same precedence as for state, but under the "messages" prefix. A null type skips the
            // per-type keys.
            policyStr = Config.getValue("nv.tuning.memory.messages." + messageType.getName() + ".storagePolicy", Config.getValue("nv.tuning.memory.messages." + messageType.getSimpleName()
                    + ".storagePolicy", policyStr));
        }
        return DataStoragePolicy.valueOf(policyStr);
    }

    /**
     * Interface for controlling buffer sizing.
     */
    public static interface BufferSizer {
        /**
         * Ensures the buffer is sized for the capacity.
         *
         * @param requiredSize
         *            The required size
         * @param currentSize
         *            The current size
         *
         * @return The new length
         */
        public long ensureCapacity(long requiredSize, int currentSize);
    }
}
