package com.privovik.common.time

import java.time.LocalDate

/** An iterator over dates, in the manner of kotlin's IntIterator. */
abstract class LocalDateIterator : Iterator<LocalDate> {
    final override fun next(): LocalDate = nextLocalDate()

    abstract fun nextLocalDate(): LocalDate
}
