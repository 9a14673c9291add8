// Stand-in for an obfuscated Compose runtime holder (Compose for Android is not served) whose
// field the decompiled composable bodies read and drop: a only.
package c2;

public final class e0_2 {
    public static final Object a = new Object();
}
