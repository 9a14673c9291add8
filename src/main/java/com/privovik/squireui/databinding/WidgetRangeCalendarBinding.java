/*
 * Binds widget_range_calendar, whose views go straight into the parent given to inflate; that
 * parent then serves as the root. Besides the calendar, its previous and next arrows and the dates
 * title, it finds two SquireDateLabelInput fields for the start and end of a range. bind looks up
 * all six by ID and fails on the first one missing.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kizitonwose.calendarview.CalendarView;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.SquireDateLabelInput;

public final class WidgetRangeCalendarBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CalendarView calendar;
    public final ImageView calendarNext;
    public final ImageView calendarPrevious;
    public final TextView datesTitle;
    public final SquireDateLabelInput endDateLabel;
    public final SquireDateLabelInput startDateLabel;

    public WidgetRangeCalendarBinding(LinearLayout rootView, CalendarView calendar, ImageView calendarNext, ImageView calendarPrevious, TextView datesTitle, SquireDateLabelInput endDateLabel, SquireDateLabelInput startDateLabel) {
        this.rootView = rootView;
        this.calendar = calendar;
        this.calendarNext = calendarNext;
        this.calendarPrevious = calendarPrevious;
        this.datesTitle = datesTitle;
        this.endDateLabel = endDateLabel;
        this.startDateLabel = startDateLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null and a LinearLayout, because the layout's views are inflated into it
     * and bind casts it to the root type.
     */
    public static WidgetRangeCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) throw new NullPointerException("parent");
        // With a non-null root and no attach flag, LayoutInflater attaches the views to parent
        // immediately, so bind(parent) finds them.
        inflater.inflate(R.layout.widget_range_calendar, parent);
        return bind(parent);
    }

    /**
     * The IDs are checked in the order calendar, calendarNext, calendarPrevious, datesTitle,
     * endDateLabel, startDateLabel. The first one absent throws a NullPointerException naming that
     * ID.
     */
    public static WidgetRangeCalendarBinding bind(View rootView) {
        CalendarView calendar = ViewBindings.findChildViewById(rootView, R.id.calendar);
        if (calendar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.calendar));
        ImageView calendarNext = ViewBindings.findChildViewById(rootView, R.id.calendarNext);
        if (calendarNext == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.calendarNext));
        ImageView calendarPrevious = ViewBindings.findChildViewById(rootView, R.id.calendarPrevious);
        if (calendarPrevious == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.calendarPrevious));
        TextView datesTitle = ViewBindings.findChildViewById(rootView, R.id.datesTitle);
        if (datesTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.datesTitle));
        SquireDateLabelInput endDateLabel = ViewBindings.findChildViewById(rootView, R.id.endDateLabel);
        if (endDateLabel == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.endDateLabel));
        SquireDateLabelInput startDateLabel = ViewBindings.findChildViewById(rootView, R.id.startDateLabel);
        if (startDateLabel == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.startDateLabel));
        // The constructor takes the end label before the start label, following the field order
        // rather than reading order, so arguments must be passed in this order.
        return new WidgetRangeCalendarBinding((LinearLayout) rootView, calendar, calendarNext, calendarPrevious, datesTitle, endDateLabel, startDateLabel);
    }
}
