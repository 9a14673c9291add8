/*
 * Maps a failure to text for the user. An HTTP error with one server message shows it as is, and
 * several messages are joined one per line in the map's value order, for example two values become
 * two lines. Network failures and everything else get string resources.
 */
package com.privovik.common.trymonad

import com.privovik.common.network.SquireException
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

/**
 * The text to show for an error: the server's own message where it sent one.
 */
fun Throwable.asText(): Text = when (this) {
    is SquireException.HttpException -> when (val message = errorMessage) {
        is SquireException.HttpException.ErrorMessage.Single -> Text.PlainText(message.message)
        is SquireException.HttpException.ErrorMessage.Multiple ->
            Text.PlainText(message.messages.values.joinToString("\n"))
        // Unexpected is an object, so it is matched by equality without is.
        SquireException.HttpException.ErrorMessage.Unexpected -> Text.ResText(R.string.error_generic)
    }
    is SquireException.NetworkException -> Text.ResText(R.string.error_no_network)
    else -> Text.ResText(R.string.error_generic)
}
