/*
 * Binds a category filter item: a FrameLayout root holding a SelectItemWidget. inflate creates the
 * tree without attaching it and passes the root to bind. bind casts the root and requires the
 * widget, throwing a NullPointerException that names the id when the widget is not found.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.widgets.SelectItemWidget;

/** View binding of R.layout.item_booking_choose_service_category_filter. */
public final class ItemBookingChooseServiceCategoryFilterBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SelectItemWidget categoriesFilterView;

    public ItemBookingChooseServiceCategoryFilterBinding(FrameLayout rootView, SelectItemWidget categoriesFilterView) {
        this.rootView = rootView;
        this.categoriesFilterView = categoriesFilterView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemBookingChooseServiceCategoryFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the root is added on the next line when
        // attachToParent is true, so parent must not be null then.
        View root = inflater.inflate(R.layout.item_booking_choose_service_category_filter, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseServiceCategoryFilterBinding bind(View view) {
        FrameLayout rootView = (FrameLayout) view;
        // The widget must be a descendant of the root. A view carrying this id that is not a
        // SelectItemWidget would fail its cast at this assignment.
        SelectItemWidget categoriesFilterView = ViewBindings.findChildViewById(rootView, R.id.categoriesFilterView);
        if (categoriesFilterView == null) throw missing(view, R.id.categoriesFilterView);
        return new ItemBookingChooseServiceCategoryFilterBinding(rootView, categoriesFilterView);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
