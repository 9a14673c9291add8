package com.fullstory

/** Stand-in for the Fullstory SDK (not served): session logs go nowhere. */
object FS {
    enum class LogLevel { LOG, DEBUG, INFO, WARN, ERROR }

    @JvmStatic
    fun log(level: LogLevel, message: String) = Unit
}
