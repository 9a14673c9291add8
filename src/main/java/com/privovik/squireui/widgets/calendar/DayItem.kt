package com.privovik.squireui.widgets.calendar

/**
 * What a calendar day cell shows; ItemProvider picks one per day and the first DayDelegate that
 * accepts it renders the cell.
 */
interface DayItem
