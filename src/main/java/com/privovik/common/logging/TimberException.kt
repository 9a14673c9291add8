package com.privovik.common.logging

import timber.log.Timber

open class TimberException(message: String) : Exception(message) {

    final override fun fillInStackTrace(): Throwable {
        super.fillInStackTrace()

        val endClass = Timber::class.java.name
        val endClass2 = Timber.Forest::class.java.name

        // get and mutate modifiable list of stack trace elements
        val stackTraceList = ArrayList(stackTrace.toList())

        // Drops frames up to and including the first Timber or Timber.Forest frame, so the trace
        // starts at the logging call site.
        val iterator = stackTraceList.iterator()
        while (iterator.hasNext()) {
            val stackElement = iterator.next()
            iterator.remove() // remove all elements until finding this full class
            if (stackElement.className == endClass || stackElement.className == endClass2) break
        }

        // If no Timber frame is found the list ends up empty, and the full original trace is kept.
        val newStackTrace = stackTraceList.ifEmpty { stackTrace.toList() }

        stackTrace = newStackTrace.toTypedArray()

        return this
    }
}
