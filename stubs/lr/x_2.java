package lr;

import kotlin.jvm.internal.Intrinsics;

/** Obfuscated name of kotlin.jvm.internal.Intrinsics, for the members the app calls. */
public final class x_2 {
    private x_2() {
    }

    public static void J(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void I(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void G(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean v(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
