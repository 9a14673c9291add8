/*
 * Binds a LinearLayout row holding two TextViews, ageText and description. inflate builds the tree
 * and calls bind, which finds both children by ID and refuses to return a binding if either is
 * absent.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_agreement_prompt_minimum_age. */
public final class ItemAgreementPromptMinimumAgeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView ageText;
    public final TextView description;

    public ItemAgreementPromptMinimumAgeBinding(LinearLayout rootView, TextView ageText, TextView description) {
        this.rootView = rootView;
        this.ageText = ageText;
        this.description = description;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The same layout is inflated on every call, so each call returns a new, independent tree and
     * binding.
     */
    public static ItemAgreementPromptMinimumAgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_agreement_prompt_minimum_age, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemAgreementPromptMinimumAgeBinding bind(View view) {
        // The order is ageText, then description, matching the constructor, so views[0] is passed
        // as ageText and views[1] as description.
        int[] ids = {R.id.ageText, R.id.description};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // If ageText is present but description is not, the loop reaches index 1 and throws
            // with the resource name of description.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new ItemAgreementPromptMinimumAgeBinding((LinearLayout) view, (TextView) views[0], (TextView) views[1]);
    }
}
