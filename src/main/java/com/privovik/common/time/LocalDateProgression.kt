package com.privovik.common.time

import java.time.LocalDate
import java.time.temporal.ChronoUnit

open class LocalDateProgression(
    val start: LocalDate,
    endInclusive: LocalDate,

    val step: Long,
) : Iterable<LocalDate> {

    /**
     * A zero step would never advance, so it is rejected before endInclusive is computed.
     */
    init {
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
    }

    /**
     * Snaps the end back to the last date actually reached from start. Start D, end D+9, step 4
     * gives 9 % 4 = 1, so the end is D+8 (D, D+4, D+8). Backwards, start D+9, end D, step -4 gives
     * end D+1.
     */
    val endInclusive: LocalDate = when {
        step > 0L && start != endInclusive -> {
            // stepping forward
            val mod = ChronoUnit.DAYS.between(start, endInclusive) % step

            // range ends in either the future or the past depending on whether we go up or down

            if (mod != 0L) {
                endInclusive.minusDays(mod)
            } else {
                endInclusive
            }
        }

        step < 0L && start != endInclusive -> {
            // stepping backwards
            val mod = ChronoUnit.DAYS.between(endInclusive, start) % -step

            // range ends in either the future or the past depending on whether we go up or down

            if (mod != 0L) {
                endInclusive.plusDays(mod)
            } else {
                endInclusive
            }
        }

        step < 0L -> {
            // stepping backwards
            endInclusive
        }

        step > 0L -> {
            // stepping forwards
            endInclusive
        }

        else -> throw IllegalArgumentException("Step is zero.")
    }

    /**
     * All empty progressions are equal whatever their bounds. hashCode returns -1 for every empty
     * one to stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is LocalDateProgression &&
                ((isEmpty() && other.isEmpty()) ||
                        ((start == other.start) && (endInclusive == other.endInclusive)) && (step == other.step))

    override fun hashCode(): Int = if (isEmpty()) -1 else (start.hashCode() + endInclusive.hashCode() + step.hashCode())

    open fun isEmpty(): Boolean = if (step > 0) start.isAfter(endInclusive) else endInclusive.isAfter(start)

    /**
     * The iterator stops on exact equality with the end, so it relies on the snapped endInclusive.
     */
    final override fun iterator(): Iterator<LocalDate> = LocalDateProgressionIterator(start, endInclusive, step)

    override fun toString(): String = if (step > 0) "$start..$endInclusive step $step" else "$start downTo $endInclusive step ${-step}"
}
