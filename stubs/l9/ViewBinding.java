package l9;

import android.view.View;

/** androidx.viewbinding.ViewBinding (not served here): a generated binding and its root view. */
public interface ViewBinding {
    View getRoot();
}
