/*
 * Drops the day of a date, keeping its year and month.
 */
package com.privovik.common.time

import java.time.LocalDate
import java.time.YearMonth

fun LocalDate.toYearMonth(): YearMonth = YearMonth.from(this)
