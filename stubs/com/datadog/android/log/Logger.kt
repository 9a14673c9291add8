package com.datadog.android.log

/** Stand-in for Datadog's remote logger (not served): it sends nothing. */
open class Logger {
    fun addTag(tag: String) = Unit

    fun log(priority: Int, message: String, throwable: Throwable? = null) = Unit
}
