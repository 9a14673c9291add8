/*
 * Binds a LinearLayout whose one looked-up child is the TextView description2. inflate creates the
 * tree from its layout and hands it to bind, which confirms that the child exists before wrapping
 * it.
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

/** View binding of R.layout.item_agreement_prompt_consent_email. */
public final class ItemAgreementPromptConsentEmailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView description2;

    public ItemAgreementPromptConsentEmailBinding(LinearLayout rootView, TextView description2) {
        this.rootView = rootView;
        this.description2 = description2;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is false, the returned root is left detached, and the caller decides
     * where to add it.
     */
    public static ItemAgreementPromptConsentEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_agreement_prompt_consent_email, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemAgreementPromptConsentEmailBinding bind(View view) {
        // The ID list has one element; the loop still runs once and throws if description2 is not
        // found, because the lookup searches only the descendants of view and not view itself.
        int[] ids = {R.id.description2};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new ItemAgreementPromptConsentEmailBinding((LinearLayout) view, (TextView) views[0]);
    }
}
