package com.privovik.alerts

import com.privovik.resources.Text

/**
 * Turns an error into the text an error alert shows.
 */
interface ThrowableToTextConverter {
    fun convert(error: Throwable): Text
}
