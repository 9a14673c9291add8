package l9;

import android.view.View;

/** Obfuscated name of androidx.viewbinding.ViewBinding: a() is getRoot(). */
public interface a_2 extends ViewBinding {
    View a();

    @Override
    default View getRoot() {
        return a();
    }
}
