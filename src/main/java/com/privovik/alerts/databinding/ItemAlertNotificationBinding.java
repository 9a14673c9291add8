/*
 * View binding for one alert row. inflate creates the row's layout, and bind pulls the icon,
 * message and progress indicator out of a root view, so callers get typed fields instead of
 * repeated lookups.
 */
package com.privovik.alerts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.privovik.squirecutzconnect.R;

public final class ItemAlertNotificationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView icon;
    public final TextView message;
    public final CircularProgressIndicator progressIndicator;

    private ItemAlertNotificationBinding(LinearLayout rootView, ImageView icon, TextView message, CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.icon = icon;
        this.message = message;
        this.progressIndicator = progressIndicator;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemAlertNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached and added afterwards, because inflating with attach set
        // would return the parent, and bind needs the row itself.
        View root = inflater.inflate(R.layout.item_alert_notification, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAlertNotificationBinding bind(View view) {
        // The root is cast to LinearLayout, and the children are found by id without checks. A
        // root of another type fails the cast, and a missing id leaves that field null.
        return new ItemAlertNotificationBinding(
                (LinearLayout) view,
                view.findViewById(R.id.icon),
                view.findViewById(R.id.message),
                view.findViewById(R.id.progressIndicator));
    }
}
