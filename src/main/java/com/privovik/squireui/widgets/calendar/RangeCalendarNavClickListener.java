/*
 * Turns clicks on a range calendar's controls into calendar actions: each instance keeps the view
 * and a fixed index. On a click it either scrolls the view's CalendarView one month before or
 * after the view's currentMonth, or calls the view's start-date click callback. The month is read
 * at click time, so each step starts from whatever month the view holds then.
 */
package com.privovik.squireui.widgets.calendar;

import android.view.View;

import com.kizitonwose.calendarview.CalendarView;

import java.time.YearMonth;

import kotlin.jvm.internal.Intrinsics;

public final class RangeCalendarNavClickListener implements View.OnClickListener
{

	// =============================================================================================
	// Fields
	// =============================================================================================

	public final int index;
	public final RangeCalendarView view;

	// =============================================================================================
	// Constructor
	// =============================================================================================

	public RangeCalendarNavClickListener( RangeCalendarView view, int index )
	{
		this.index = index;
		this.view = view;
	}

	// =============================================================================================
	// Overrides
	// =============================================================================================

	@Override
	public void onClick( View v )
	{

		// index picks the clicked control: previous month, next month, or the action button
		switch ( index )
		{
			case 0:
				// Fails fast with a Kotlin null-parameter error if the view reference is null,
				// before anything is scrolled.
				Intrinsics.checkNotNullParameter( view, "this$0" );
				CalendarView calendarView1 = view.getCalendarView();
				// YearMonth handles the year boundary, so stepping back from a January gives
				// December of the previous year.
				YearMonth previousMonth = view.currentMonth.minusMonths( 1L );
				Intrinsics.checkNotNullExpressionValue( previousMonth, "minusMonths(...)" );
				calendarView1.smoothScrollToMonth( previousMonth );
				break;
			case 1:
				Intrinsics.checkNotNullParameter( view, "this$0" );
				CalendarView calendarView2 = view.getCalendarView();
				YearMonth nextMonth = view.currentMonth.plusMonths( 1L );
				Intrinsics.checkNotNullExpressionValue( nextMonth, "plusMonths(...)" );
				calendarView2.smoothScrollToMonth( nextMonth );
				break;
			default:
				Intrinsics.checkNotNullParameter( view, "this$0" );
				// Every index besides 0 and 1 lands here, negative values included.
				view.getOnStartDateClickListener().invoke();
				break;
		}
	}
}
