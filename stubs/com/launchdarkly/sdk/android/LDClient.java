package com.launchdarkly.sdk.android;

import com.launchdarkly.sdk.LDContext;
import com.privovik.common.remoteconfig.launchdarkly.LaunchDarklyOptions;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for LaunchDarkly's Android client (not served; obfuscated name i0_2). It reaches no flag
 * service: every flag answers with its default, and a client counts as initialized once it goes
 * online. The static fields are the SDK's shared state that LDClient.init fills in.
 */
public class LDClient {
    public static final Object X = new Object();
    public static an.d_2 Y;
    public static Map<String, LDClient> R;
    public static d_2 S;
    public static Object T;
    public static f_2 U;
    public static ContextModifier V;
    public static g_2 W;

    /** The client's connection state. */
    public final y_2 P = new y_2();
    /** The client's event processor. */
    public final o_2 O = new o_2();
    /** The client's flag store: the current context and the listeners (nothing ever changes a flag). */
    public final Flags N = new Flags();
    /** The client's logger (silent). */
    public final an.d_2 Q = new an.d_2(an.h_2.a);

    public LDClient() {
    }

    public LDClient(d_2 platform, Object persistence, f_2 taskExecutor, s0_2 store, LDContext context,
            l0_2 config, String mobileKey, String environmentName) throws LaunchDarklyException {
        P.p.set(context);
    }

    public boolean boolVariation(String key, boolean defaultValue) {
        return defaultValue;
    }

    /** intVariation(key, default), as the app calls it. */
    public int c(int defaultValue, String key) {
        return defaultValue;
    }

    /** Listeners are never called here, so there is nothing to remove. */
    public void unregisterFeatureFlagListener(String flagKey, Object listener) {
    }

    /** h = current context, e = status listeners, d = flag listeners by flag key, f = logger. */
    public static final class Flags {
        public LDContext h;
        public final Set<Object> e = new CopyOnWriteArraySet<>();
        public final ConcurrentHashMap<String, Set<LaunchDarklyOptions>> d = new ConcurrentHashMap<>();
        public final an.d_2 f = new an.d_2(an.h_2.a);
    }

    /** Turns an evaluation context into the one the clients use. */
    public interface ContextModifier {
        LDContext a(LDContext context);
    }
}
