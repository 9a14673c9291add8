/*
 * Binds the outlined card input layout. inflate builds the tree, bind finds the SquireCardInput
 * child by id, and the constructor stores it with the root. The root is kept as a plain View, so
 * getRoot makes no promise about the root's type.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.SquireCardInput;

/** View binding of R.layout.item_outlined_card_input. */
public final class ItemOutlinedCardInputBinding implements ViewBinding {
    private final View rootView;
    public final SquireCardInput squireCardInput;

    public ItemOutlinedCardInputBinding(View rootView, SquireCardInput squireCardInput) {
        this.rootView = rootView;
        this.squireCardInput = squireCardInput;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    public static ItemOutlinedCardInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_outlined_card_input, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * No cast is applied to view, and the search covers only its children. A SquireCardInput that
     * was itself the root would therefore not be found, and binding would throw naming
     * squireCardInput.
     */
    public static ItemOutlinedCardInputBinding bind(View view) {
        SquireCardInput squireCardInput = ViewBindings.findChildViewById(view, R.id.squireCardInput);
        if (squireCardInput == null) throw missing(view, R.id.squireCardInput);
        return new ItemOutlinedCardInputBinding(view, squireCardInput);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
