package com.privovik.squire;

/**
 * Build settings of this (debug) build.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
    public static final boolean SHOW_LOGS = true;
    public static final boolean ENABLE_CRASH_ANALYTIC_TOOLS = false;

    private BuildConfig() {
    }
}
