package com.datadog.android.log

/** Stand-in for Datadog's remote logger (not served): it sends nothing. */
class Logger {
    fun addTag(tag: String) = Unit

    fun log(priority: Int, message: String, throwable: Throwable? = null) = Unit
}
