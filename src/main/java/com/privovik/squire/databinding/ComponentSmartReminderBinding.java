/*
 * Binds the smart reminder layout: a frame root holding a Lottie animation view and a message
 * text. inflate() always inflates without attaching, then adds the root to the parent only when
 * asked, and bind() checks each required child, failing fast with the missing ID's resource name.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.component_smart_reminder. */
public final class ComponentSmartReminderBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LottieAnimationView animationView;
    public final TextView messageText;

    public ComponentSmartReminderBinding(FrameLayout rootView, LottieAnimationView animationView, TextView messageText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.messageText = messageText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ComponentSmartReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A null parent is fine when attachToParent is false, but a true flag with a null parent
        // fails at the addView call on the next line.
        View root = inflater.inflate(R.layout.component_smart_reminder, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentSmartReminderBinding bind(View view) {
        // The cast requires the given view to be a FrameLayout; any other type throws
        // ClassCastException before either child is looked up.
        FrameLayout rootView = (FrameLayout) view;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, R.id.animationView);
        if (animationView == null) throw missing(view, R.id.animationView);
        TextView messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
        if (messageText == null) throw missing(view, R.id.messageText);
        return new ComponentSmartReminderBinding(rootView, animationView, messageText);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
