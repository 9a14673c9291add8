package com.privovik.squireui.widgets.calendar

/** Marks the day items whose cells react to taps. */
interface ClickableDay
