package l9;

/** Obfuscated-package name of androidx.viewbinding.ViewBinding (a stand-in there, not served). */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
