/*
 * Turns a Throwable into user-facing Text for alerts. A RetrofitException of NETWORK kind maps to
 * the no-network string, other RetrofitExceptions have their error body read for a "message"
 * entry, and any other throwable goes through asText(). Any failure while reading the body falls
 * back to the generic error string.
 */
package com.privovik.squire.data.network.error

import com.privovik.alerts.ThrowableToTextConverter
import com.privovik.common.trymonad.asText
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.google.gson.Gson

import javax.inject.Inject

/**
 * Class for converting [Throwable] to [Text], using the message from the error body when available.
 */
class ErrorDelegate @Inject constructor() : ThrowableToTextConverter {
    /**
     * Built on first use, then reused for every fallback below.
     */
    private val unexpectedErrorMessage =
        lazy { Text.ResText(R.string.error_generic) }

    override fun convert(error: Throwable): Text =
        this.toText(error)

    fun toText(
        throwable: Throwable
    ): Text {
        if (throwable is RetrofitException) {
            if (throwable.kind == RetrofitException.Kind.NETWORK) {
                return Text.ResText(R.string.error_no_network)
            } else {
                return try {
                    // A body that isn't a HashMap throws here and lands in the catch below, as
                    // does any exception escaping parseMessage.
                    val body = throwable.body() as HashMap<String, Any>
                    parseMessage(body)
                } catch (e: Exception) {
                    unexpectedErrorMessage.value
                }
            }
        }

        return throwable.asText()
    }

    /**
     * Example: a message of "[{\"message\":\"Slot taken\"}]" yields "Slot taken". A plain "Slot
     * taken" fails the JSON parse and is shown as is. An empty or absent message gives the generic
     * text.
     */
    fun parseMessage(body: HashMap<String, Any>): Text {
        val message = if (body.containsKey("message")) {
            try {
                /*
                The message is sometimes a stringified String,
                and we have to parse it to a List<Map<String, String>> to display only the desired message
                */
                val rawMessage =
                    (Gson().fromJson(body["message"] as String, List::class.java) as List<Map<String, String>>)[0]["message"]!!
                if (rawMessage.isNotEmpty()) {
                    Text.PlainText(rawMessage)
                } else {
                    unexpectedErrorMessage.value
                }
            } catch (e: Exception) {
                val plainMessage = body["message"] as String
                if (plainMessage.isNotEmpty()) {
                    Text.PlainText(plainMessage)
                } else {
                    unexpectedErrorMessage.value
                }
            }
        } else {
            unexpectedErrorMessage.value
        }

        return message
    }
}
