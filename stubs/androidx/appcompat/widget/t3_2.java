// Stand-in for an obfuscated AppCompat menu callback interface that app/compat/MenuCallbackBridge
// implements: it declares nothing the bridge calls.
package androidx.appcompat.widget;

public interface t3_2 {
}
