/*
 * Binds a LinearLayout row holding five TextViews: timeClockTextView, timeAmPmTextView,
 * timeZoneTextView, timeMonthDayTextView and description. inflate creates the tree and passes it
 * to bind, which resolves each of the five by ID before any binding object exists.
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

/** View binding of R.layout.item_agreement_prompt_cancellation_policy_dynamic. */
public final class ItemAgreementPromptCancellationPolicyDynamicBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView timeClockTextView;
    public final TextView timeAmPmTextView;
    public final TextView timeZoneTextView;
    public final TextView timeMonthDayTextView;
    public final TextView description;

    public ItemAgreementPromptCancellationPolicyDynamicBinding(LinearLayout rootView, TextView timeClockTextView, TextView timeAmPmTextView, TextView timeZoneTextView, TextView timeMonthDayTextView, TextView description) {
        this.rootView = rootView;
        this.timeClockTextView = timeClockTextView;
        this.timeAmPmTextView = timeAmPmTextView;
        this.timeZoneTextView = timeZoneTextView;
        this.timeMonthDayTextView = timeMonthDayTextView;
        this.description = description;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemAgreementPromptCancellationPolicyDynamicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_agreement_prompt_cancellation_policy_dynamic, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemAgreementPromptCancellationPolicyDynamicBinding bind(View view) {
        // Position in this array must match the constructor parameter order; views[2], for
        // example, is cast and passed as timeZoneTextView.
        int[] ids = {R.id.timeClockTextView, R.id.timeAmPmTextView, R.id.timeZoneTextView, R.id.timeMonthDayTextView, R.id.description};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // All five IDs are checked before construction, so bind returns a binding only when
            // every view was found and throws otherwise, rather than returning a partial binding.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The casts assume that the root is a LinearLayout and that each child is a TextView; a
        // layout with other types throws ClassCastException here.
        return new ItemAgreementPromptCancellationPolicyDynamicBinding((LinearLayout) view, (TextView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4]);
    }
}
