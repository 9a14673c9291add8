package com.privovik.squire.data.features.appointments;

/**
 * Starts a message of the form "prefix" + code + "suffix" to be continued by the caller.
 */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static StringBuilder newBuilder(String prefix, int code, String suffix) {
        return new StringBuilder(prefix).append(code).append(suffix);
    }
}
