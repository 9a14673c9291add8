/*
 * Yields first, then each date step days further, ending with last inclusive. It relies on last
 * being exactly reachable from first by whole steps.
 */
package com.privovik.common.time

import java.time.LocalDate
import java.util.NoSuchElementException

class LocalDateProgressionIterator(first: LocalDate, val last: LocalDate, val step: Long) : LocalDateIterator() {
    var hasRemaining: Boolean
    var next: LocalDate

    init {
        val isEmpty = if (step > 0)
            first.isAfter(last)
        else
            last.isAfter(first)

        this.hasRemaining = !isEmpty

        next = if (isEmpty) last else first
    }

    override fun nextLocalDate(): LocalDate {
        val current = next
        // Reaching last clears hasRemaining, and any call after that throws
        // NoSuchElementException.
        if (current == last) {
            if (!hasRemaining) {
                throw NoSuchElementException()
            }
            this.hasRemaining = false
        } else {
            next = next.plusDays(step)
        }
        return current
    }

    override fun hasNext(): Boolean =
        hasRemaining
}
