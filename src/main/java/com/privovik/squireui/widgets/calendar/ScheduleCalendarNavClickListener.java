/*
 * Turns clicks on a schedule calendar's arrows into month scrolling: each instance keeps the
 * widget and a fixed index. On a click it scrolls the widget's CalendarView one month before or
 * after the widget's currentMonth, read at click time. Unlike the range calendar listener, it has
 * no third action.
 */
package com.privovik.squireui.widgets.calendar;

import android.view.View;

import com.kizitonwose.calendarview.CalendarView;

import java.time.YearMonth;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleCalendarNavClickListener implements View.OnClickListener
{

	// =============================================================================================
	// Fields
	// =============================================================================================

	public final int index;
	public final ScheduleCalendarWidget widget;

	// =============================================================================================
	// Constructor
	// =============================================================================================

	public ScheduleCalendarNavClickListener( ScheduleCalendarWidget widget, int index )
	{
		this.index = index;
		this.widget = widget;
	}

	// =============================================================================================
	// Overrides
	// =============================================================================================

	@Override
	public void onClick( View v )
	{

		// index 0 goes to the previous month, anything else to the next one
		switch ( index )
		{
			case 0:
				// Throws before any scrolling if the widget reference is null.
				Intrinsics.checkNotNullParameter( widget, "this$0" );
				CalendarView calendarView1 = widget.getCalendarView();
				YearMonth previousMonth = widget.currentMonth.minusMonths( 1L );
				Intrinsics.checkNotNullExpressionValue( previousMonth, "minusMonths(...)" );
				calendarView1.smoothScrollToMonth( previousMonth );
				break;
			default:
				Intrinsics.checkNotNullParameter( widget, "this$0" );
				CalendarView calendarView2 = widget.getCalendarView();
				// plusMonths rolls the year over, so a December month scrolls to January of the
				// following year.
				YearMonth nextMonth = widget.currentMonth.plusMonths( 1L );
				Intrinsics.checkNotNullExpressionValue( nextMonth, "plusMonths(...)" );
				calendarView2.smoothScrollToMonth( nextMonth );
				break;
		}
	}
}
