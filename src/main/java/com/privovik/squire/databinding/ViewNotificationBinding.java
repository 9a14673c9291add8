/*
 * Wraps an already inflated notification view so its icon, title and message are reachable as
 * fields. bind is the only way in, since the constructor is private, and container is the root
 * itself under a second name.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.privovik.squirecutzconnect.R;

import androidx.viewbinding.ViewBinding;

public final class ViewNotificationBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View container;
    @NonNull
    public final ImageView notificationIcon;
    @NonNull
    public final TextView notificationTitle;
    @NonNull
    public final TextView notificationMessage;

    private ViewNotificationBinding(@NonNull View rootView, @NonNull ImageView notificationIcon,
            @NonNull TextView notificationTitle, @NonNull TextView notificationMessage) {
        this.rootView = rootView;
        // container and rootView refer to the same view, so either one addresses the whole
        // notification.
        this.container = rootView;
        this.notificationIcon = notificationIcon;
        this.notificationTitle = notificationTitle;
        this.notificationMessage = notificationMessage;
    }

    @NonNull
    public static ViewNotificationBinding bind(@NonNull View rootView) {
        // Unlike the other bindings here, there is no inflate method, so the caller supplies an
        // inflated view; the three children are looked up on it with findViewById and handed
        // straight to the constructor.
        return new ViewNotificationBinding(rootView,
                rootView.findViewById(R.id.notificationIcon),
                rootView.findViewById(R.id.notificationTitle),
                rootView.findViewById(R.id.notificationMessage));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
