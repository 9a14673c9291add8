/*
 * Binds a web content screen, a LinearLayout holding a close button, a title and a WebView. bind
 * is the only factory, and it resolves the three children by id once into final fields.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squirecutzconnect.R;

public final class FragmentWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CloseButton buttonClose;
    @NonNull
    public final TextView title;
    @NonNull
    public final WebView content;

    private FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull CloseButton buttonClose, @NonNull TextView title, @NonNull WebView content) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.title = title;
        this.content = content;
    }

    @NonNull
    public static FragmentWebviewBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout. Each findViewById searches
        // the root's whole subtree.
        return new FragmentWebviewBinding((LinearLayout) rootView, rootView.findViewById(R.id.buttonClose), rootView.findViewById(R.id.title), rootView.findViewById(R.id.content));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
