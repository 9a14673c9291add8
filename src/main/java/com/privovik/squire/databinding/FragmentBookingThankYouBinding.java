/*
 * Gives the booking thank-you screen typed access to a content layout, a title, a
 * SquireRecyclerView list, a close button and a top-right progress bar. inflate creates the tree
 * and calls bind. bind needs all five ids and throws on the first missing one before building the
 * binding.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.list.SquireRecyclerView;

/** View binding of R.layout.fragment_booking_thank_you. */
public final class FragmentBookingThankYouBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout content;
    public final TextView title;
    public final SquireRecyclerView list;
    public final ImageView closeButton;
    public final ProgressBar topRightProgress;

    public FragmentBookingThankYouBinding(FrameLayout rootView, LinearLayout content, TextView title, SquireRecyclerView list, ImageView closeButton, ProgressBar topRightProgress) {
        this.rootView = rootView;
        this.content = content;
        this.title = title;
        this.list = list;
        this.closeButton = closeButton;
        this.topRightProgress = topRightProgress;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Adds the inflated root to parent itself when asked, so parent must be non-null in that case.
     */
    public static FragmentBookingThankYouBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_booking_thank_you, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups run straight on view, with no cast up front. The FrameLayout cast happens only in
     * the return, so a root of another type passes all five lookups and then throws
     * ClassCastException. A missing title, for instance, throws before list, closeButton and
     * topRightProgress are searched.
     */
    public static FragmentBookingThankYouBinding bind(View view) {
        LinearLayout content = ViewBindings.findChildViewById(view, R.id.content);
        if (content == null) throw missing(view, R.id.content);
        TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) throw missing(view, R.id.title);
        SquireRecyclerView list = ViewBindings.findChildViewById(view, R.id.list);
        if (list == null) throw missing(view, R.id.list);
        ImageView closeButton = ViewBindings.findChildViewById(view, R.id.closeButton);
        if (closeButton == null) throw missing(view, R.id.closeButton);
        ProgressBar topRightProgress = ViewBindings.findChildViewById(view, R.id.topRightProgress);
        if (topRightProgress == null) throw missing(view, R.id.topRightProgress);
        return new FragmentBookingThankYouBinding((FrameLayout) view, content, title, list, closeButton, topRightProgress);
    }

    /**
     * getResourceName supplies the readable id for the message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
