/*
 * Immutable holder of an LDClient, a key with an anonymous flag, and a one-argument callback named
 * for config changes. All four fields are set once, in the constructor.
 */
package com.privovik.common.remoteconfig.launchdarkly;

import com.launchdarkly.sdk.android.LDClient;

import kotlin.jvm.functions.Function1;

public final class LaunchDarklyOptions {

    public final String key;

    public final boolean anonymous;

    public final LDClient client;

    public final Function1 onConfigChanged;

    public LaunchDarklyOptions(LDClient client, String key, boolean anonymous, Function1 function1) {
        this.client = client;
        this.key = key;
        this.anonymous = anonymous;
        this.onConfigChanged = function1;
    }
}
