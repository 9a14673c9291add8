/*
 * Binds the tip-change layout. inflate creates the view tree from
 * R.layout.item_booking_thank_you_tip_change and hands it to bind, which looks up four required
 * children by id and passes them with the root to the constructor. Each lookup is checked in turn,
 * and the first absent view stops binding through missing, so a binding returned from bind holds
 * four non-null views. The root is kept as a plain View and is never cast.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_thank_you_tip_change. */
public final class ItemBookingThankYouTipChangeBinding implements ViewBinding {
    private final View rootView;
    public final android.widget.LinearLayout tipInfoContainer;
    public final android.widget.TextView tipInfoTextValue;
    public final android.widget.ImageButton tipInfoTooltipButton;
    public final android.widget.LinearLayout tipChangeContainer;

    public ItemBookingThankYouTipChangeBinding(View rootView, android.widget.LinearLayout tipInfoContainer, android.widget.TextView tipInfoTextValue, android.widget.ImageButton tipInfoTooltipButton, android.widget.LinearLayout tipChangeContainer) {
        this.rootView = rootView;
        this.tipInfoContainer = tipInfoContainer;
        this.tipInfoTextValue = tipInfoTextValue;
        this.tipInfoTooltipButton = tipInfoTooltipButton;
        this.tipChangeContainer = tipChangeContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates against parent with attachToRoot false so the root gets layout params generated by
     * parent, then adds it by hand only when attachToParent is true; in that case parent must be
     * non-null or addView throws.
     */
    public static ItemBookingThankYouTipChangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_thank_you_tip_change, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups run in field order and search the children of view, not view itself. For example, if
     * tip_info_tooltip_button is absent, the first two lookups succeed and the third throws before
     * the constructor is reached.
     */
    public static ItemBookingThankYouTipChangeBinding bind(View view) {
        android.widget.LinearLayout tipInfoContainer = ViewBindings.findChildViewById(view, R.id.tip_info_container);
        if (tipInfoContainer == null) throw missing(view, R.id.tip_info_container);
        android.widget.TextView tipInfoTextValue = ViewBindings.findChildViewById(view, R.id.tip_info_text_value);
        if (tipInfoTextValue == null) throw missing(view, R.id.tip_info_text_value);
        android.widget.ImageButton tipInfoTooltipButton = ViewBindings.findChildViewById(view, R.id.tip_info_tooltip_button);
        if (tipInfoTooltipButton == null) throw missing(view, R.id.tip_info_tooltip_button);
        android.widget.LinearLayout tipChangeContainer = ViewBindings.findChildViewById(view, R.id.tip_change_container);
        if (tipChangeContainer == null) throw missing(view, R.id.tip_change_container);
        return new ItemBookingThankYouTipChangeBinding(view, tipInfoContainer, tipInfoTextValue, tipInfoTooltipButton, tipChangeContainer);
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw missing(...). The
     * message carries the full resource name of the absent id, resolved through the view's
     * Resources.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
