/*
 * Binds a LinearLayout row holding the Buttons agree and skip. inflate creates the tree from its
 * layout and delegates to bind, which resolves both buttons by ID before building the binding.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_agreement_prompt_buttons. */
public final class ItemAgreementPromptButtonsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button agree;
    public final Button skip;

    public ItemAgreementPromptButtonsBinding(LinearLayout rootView, Button agree, Button skip) {
        this.rootView = rootView;
        this.agree = agree;
        this.skip = skip;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is added to parent only after inflation and only when attachToParent is true, so a
     * null parent can be passed only when that flag is false.
     */
    public static ItemAgreementPromptButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_agreement_prompt_buttons, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemAgreementPromptButtonsBinding bind(View view) {
        int[] ids = {R.id.agree, R.id.skip};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The first absent ID stops the loop, and its resource name goes into the exception
            // message; a tree missing both buttons reports only agree, because agree is first in
            // ids.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new ItemAgreementPromptButtonsBinding((LinearLayout) view, (Button) views[0], (Button) views[1]);
    }
}
