// Stand-in for an obfuscated facade class of outside libraries (not served): only the members
// called. J0 is the Datadog SDK's serialize-to-bytes helper.
package c0;

import java.nio.charset.StandardCharsets;

public final class d_2 {
    public static byte[] J0(bf.c_2 serializer, Object model, ae.c_2 internalLogger) {
        try {
            String text = serializer.a(model);
            return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
