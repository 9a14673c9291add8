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

/** View binding of R.layout.fragment_booking_thank_you. */
public final class FragmentBookingThankYouBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout content;
    public final TextView title;
    public final TextView summary;
    public final TextView confirmationCode;
    public final TextView address;
    public final TextView addToCalendar;
    public final TextView total;
    public final ImageView closeButton;
    public final ProgressBar topRightProgress;

    public FragmentBookingThankYouBinding(FrameLayout rootView, LinearLayout content, TextView title, TextView summary,
            TextView confirmationCode, TextView address, TextView addToCalendar, TextView total, ImageView closeButton,
            ProgressBar topRightProgress) {
        this.rootView = rootView;
        this.content = content;
        this.title = title;
        this.summary = summary;
        this.confirmationCode = confirmationCode;
        this.address = address;
        this.addToCalendar = addToCalendar;
        this.total = total;
        this.closeButton = closeButton;
        this.topRightProgress = topRightProgress;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentBookingThankYouBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_booking_thank_you, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentBookingThankYouBinding bind(View view) {
        FrameLayout rootView = (FrameLayout) view;
        int[] ids = {R.id.content, R.id.title, R.id.summary, R.id.confirmationCode, R.id.address, R.id.addToCalendar,
                R.id.total, R.id.closeButton, R.id.topRightProgress};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentBookingThankYouBinding(rootView, (LinearLayout) views[0], (TextView) views[1], (TextView) views[2],
                (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (ImageView) views[7],
                (ProgressBar) views[8]);
    }
}
