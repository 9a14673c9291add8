/*
 * Inflates or wraps the review prompt layout and exposes its close control and its two answer
 * views as typed fields. inflate passes the new root to bind, and bind checks that each required
 * child exists, throwing a NullPointerException that names the missing id. A binding that is
 * returned therefore has all three views set. The checks run in field order, so only the first
 * missing view is reported.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squireui.buttons.PrimaryButton;

/** View binding of R.layout.fragment_review_prompt. */
public final class FragmentReviewPromptBinding implements ViewBinding {
    /**
     * The fields have no nullness annotations, but bind never stores a null in them.
     */
    private final LinearLayout rootView;
    public final CloseButton close;
    public final PrimaryButton loveItButton;
    public final MaterialTextView needsWorkButton;

    public FragmentReviewPromptBinding(LinearLayout rootView, CloseButton close, PrimaryButton loveItButton, MaterialTextView needsWorkButton) {
        this.rootView = rootView;
        this.close = close;
        this.loveItButton = loveItButton;
        this.needsWorkButton = needsWorkButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentReviewPromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root from it,
        // and attaching is done on the next line instead. With attachToParent true, the parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_review_prompt, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentReviewPromptBinding bind(View view) {
        // This cast throws ClassCastException when the view is not a LinearLayout, before any
        // child is searched.
        LinearLayout rootView = (LinearLayout) view;
        // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
        // root itself, and returns null when nothing matches.
        CloseButton close = ViewBindings.findChildViewById(rootView, R.id.close);
        if (close == null) throw missing(view, R.id.close);
        PrimaryButton loveItButton = ViewBindings.findChildViewById(rootView, R.id.loveItButton);
        if (loveItButton == null) throw missing(view, R.id.loveItButton);
        MaterialTextView needsWorkButton = ViewBindings.findChildViewById(rootView, R.id.needsWorkButton);
        if (needsWorkButton == null) throw missing(view, R.id.needsWorkButton);
        return new FragmentReviewPromptBinding(rootView, close, loveItButton, needsWorkButton);
    }

    /**
     * Returns the exception instead of throwing it, so the call sites read as throw missing(...).
     * getResourceName turns the integer id into its full resource name for the message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
