/*
 * Binds the booking time picker's calendar: a week strip and a month panel with a title and a
 * today text, each calendar being a CalendarView from the kizitonwose library. The layout is
 * inflated straight into the caller's ViewGroup, so this binding's root is that parent rather than
 * a view of its own. bind then resolves the six children under it and throws on the first one
 * missing.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kizitonwose.calendarview.CalendarView;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.widget_booking_choose_time_calendar. */
public final class WidgetBookingChooseTimeCalendarBinding implements ViewBinding {
    /**
     * Typed as ViewGroup because the root is whatever container the layout was inflated into.
     */
    private final ViewGroup rootView;
    public final FrameLayout weekContainer;
    public final CalendarView weekCalendar;
    public final LinearLayout monthContainer;
    public final TextView monthTitle;
    public final TextView today;
    public final CalendarView monthCalendar;

    public WidgetBookingChooseTimeCalendarBinding(ViewGroup rootView, FrameLayout weekContainer, CalendarView weekCalendar, LinearLayout monthContainer, TextView monthTitle, TextView today, CalendarView monthCalendar) {
        this.rootView = rootView;
        this.weekContainer = weekContainer;
        this.weekCalendar = weekCalendar;
        this.monthContainer = monthContainer;
        this.monthTitle = monthTitle;
        this.today = today;
        this.monthCalendar = monthCalendar;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    /**
     * The two-argument inflate attaches the inflated views to parent, which is why there is no
     * attach flag and why bind receives parent rather than the inflated result. parent must be
     * non-null, since it becomes the binding's root.
     */
    public static WidgetBookingChooseTimeCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.widget_booking_choose_time_calendar, parent);
        return bind(parent);
    }

    /**
     * view must be a ViewGroup that already contains the layout's views, such as the parent passed
     * to inflate; lookups run in field order, week parts first, then month parts.
     */
    public static WidgetBookingChooseTimeCalendarBinding bind(View view) {
        ViewGroup rootView = (ViewGroup) view;
        FrameLayout weekContainer = ViewBindings.findChildViewById(rootView, R.id.weekContainer);
        if (weekContainer == null) throw missing(view, R.id.weekContainer);
        CalendarView weekCalendar = ViewBindings.findChildViewById(rootView, R.id.weekCalendar);
        if (weekCalendar == null) throw missing(view, R.id.weekCalendar);
        LinearLayout monthContainer = ViewBindings.findChildViewById(rootView, R.id.monthContainer);
        if (monthContainer == null) throw missing(view, R.id.monthContainer);
        TextView monthTitle = ViewBindings.findChildViewById(rootView, R.id.monthTitle);
        if (monthTitle == null) throw missing(view, R.id.monthTitle);
        TextView today = ViewBindings.findChildViewById(rootView, R.id.today);
        if (today == null) throw missing(view, R.id.today);
        CalendarView monthCalendar = ViewBindings.findChildViewById(rootView, R.id.monthCalendar);
        if (monthCalendar == null) throw missing(view, R.id.monthCalendar);
        return new WidgetBookingChooseTimeCalendarBinding(rootView, weekContainer, weekCalendar, monthContainer, monthTitle, today, monthCalendar);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
