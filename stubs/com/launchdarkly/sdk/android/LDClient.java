package com.launchdarkly.sdk.android;

import com.launchdarkly.sdk.LDContext;

import java.util.Map;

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

    /** Turns an evaluation context into the one the clients use. */
    public interface ContextModifier {
        LDContext a(LDContext context);
    }
}
