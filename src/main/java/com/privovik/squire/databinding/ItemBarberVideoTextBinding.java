/*
 * Holds direct references to a RelativeLayout row that contains a message TextView and a
 * BackgroundExoPlayerView, so callers can set text and video without repeating lookups. inflate
 * builds the view tree and hands it to bind. bind finds each required child by ID and stops with a
 * NullPointerException naming the resource if one is absent. The constructor only stores what bind
 * found.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squire.widgets.BackgroundExoPlayerView;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_barber_video_text. */
public final class ItemBarberVideoTextBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView barberMessage;
    public final BackgroundExoPlayerView barberVideo;

    public ItemBarberVideoTextBinding(RelativeLayout rootView, TextView barberMessage, BackgroundExoPlayerView barberVideo) {
        this.rootView = rootView;
        this.barberMessage = barberMessage;
        this.barberVideo = barberVideo;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false and adds the view by hand afterwards, so the returned
     * root is always the inflated layout root rather than the parent. When attachToParent is true,
     * parent must be non-null or addView throws.
     */
    public static ItemBarberVideoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_barber_video_text, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBarberVideoTextBinding bind(View view) {
        // The cast throws ClassCastException if the view passed in is not a RelativeLayout, for
        // example a view from another layout.
        RelativeLayout rootView = (RelativeLayout) view;
        TextView barberMessage = ViewBindings.findChildViewById(rootView, R.id.barberMessage);
        if (barberMessage == null) throw missing(view, R.id.barberMessage);
        BackgroundExoPlayerView barberVideo = ViewBindings.findChildViewById(rootView, R.id.barberVideo);
        if (barberVideo == null) throw missing(view, R.id.barberVideo);
        return new ItemBarberVideoTextBinding(rootView, barberMessage, barberVideo);
    }

    /**
     * Builds the exception rather than throwing it, so callers write throw missing(...).
     * getResourceName turns the int ID into its package:type/name form for the message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
