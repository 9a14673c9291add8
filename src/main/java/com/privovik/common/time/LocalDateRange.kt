/*
 * Fixes a progression's step at one day and exposes it as a ClosedRange, so start to endInclusive
 * is both iterable and usable with contains. Equality ignores step, and any two empty ranges are
 * equal.
 */
package com.privovik.common.time

import java.time.LocalDate
import java.time.Period

class LocalDateRange(start: LocalDate, endInclusive: LocalDate) :
    LocalDateProgression(start, endInclusive, 1L), ClosedRange<LocalDate> {

    override fun equals(other: Any?): Boolean =
        other is LocalDateRange &&
                ((isEmpty() && other.isEmpty())
                        || (start == other.start) && (endInclusive == other.endInclusive))

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (start.hashCode() + Period.between(endInclusive, start)
            .hashCode())

    override fun isEmpty(): Boolean = start.isAfter(endInclusive)

    override fun toString(): String = "$start..$endInclusive"
}
