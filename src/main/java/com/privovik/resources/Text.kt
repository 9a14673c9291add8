/*
 * Models screen text as parcelable values that become a CharSequence only when resolve gets a
 * Context. The variants cover plain strings, string and plural resources with arguments, colored
 * or styled spans, concatenations, and formatted times. They nest, so resolve recurses through
 * children and Text arguments before formatting. resolveString drops the spans.
 */
package com.privovik.resources

import android.content.Context
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A text for the screen, resolved against a context only when it is shown.
 */
sealed class Text : Parcelable {

    abstract fun resolve(context: Context): CharSequence

    fun resolveString(context: Context): String = resolve(context).toString()

    @Parcelize
    data class PlainText(val value: String) : Text() {
        override fun resolve(context: Context): CharSequence = value
    }

    /** Args that are Text are resolved first, the others are formatted as they are. */
    @Parcelize
    data class ResText(val textRes: Int, val args: List<@RawValue Any?>? = null) : Text() {
        /**
         * When there are no args, getString returns the resource text as it is, without
         * String.format, so a written %% stays %%.
         */
        override fun resolve(context: Context): CharSequence =
            if (args.isNullOrEmpty()) context.getString(textRes)
            else context.getString(textRes, *resolveArgs(context, args))
    }

    @Parcelize
    data class ResPluralText(
        val pluralRes: Int,
        val quantity: Int,
        val args: List<@RawValue Any?>? = null,
    ) : Text() {
        /**
         * This always uses the formatting overload, even with no args. quantity only picks the
         * plural form, so to show the number it must also be in args.
         */
        override fun resolve(context: Context): CharSequence =
            context.resources.getQuantityString(pluralRes, quantity, *resolveArgs(context, args.orEmpty()))
    }

    @Parcelize
    data class ColoredText(val color: Color, val text: Text) : Text() {
        override fun resolve(context: Context): CharSequence =
            span(text.resolve(context), ForegroundColorSpan(color.resolve(context)))
    }

    @Parcelize
    data class AppearanceText(val appearance: Int, val child: Text) : Text() {
        override fun resolve(context: Context): CharSequence =
            span(child.resolve(context), TextAppearanceSpan(context, appearance))
    }

    @Parcelize
    data class ConcatenatedText(val texts: List<Text>) : Text() {
        override fun resolve(context: Context): CharSequence =
            TextUtils.concat(*texts.map { it.resolve(context) }.toTypedArray())
    }

    /** The string resource, formatted with the args, is the date-time pattern for [temporal]. */
    @Parcelize
    data class TemporalText(
        val temporal: @RawValue TemporalAccessor,
        val formatId: Int,
        val args: List<@RawValue Any?>? = null,
    ) : Text() {
        override fun resolve(context: Context): CharSequence {
            // The resolved resource goes to ofPattern, so letters in it are pattern letters; a bad
            // pattern throws, and so does a field that temporal lacks.
            val pattern = if (args.isNullOrEmpty()) context.getString(formatId)
            else context.getString(formatId, *resolveArgs(context, args))
            return DateTimeFormatter.ofPattern(pattern).format(temporal)
        }
    }

    /** A time of day in the device's 12/24-hour setting; a null minute shows the hour alone. */
    @Parcelize
    data class TimeText(val hour: Int, val minute: Int?, val format: Int) : Text() {
        override fun resolve(context: Context): CharSequence {
            val is24 = DateFormat.is24HourFormat(context)
            val pattern = when {
                // Example: hour 14 and minute 5 give 14:05 in 24-hour mode and 2:05 PM in an
                // English locale; a null minute gives 14 or 2 PM.
                minute == null -> if (is24) "H" else "h a"
                else -> if (is24) "H:mm" else "h:mm a"
            }
            // hour must be 0..23 and minute 0..59, or LocalTime.of throws.
            return DateTimeFormatter.ofPattern(pattern).format(LocalTime.of(hour, minute ?: 0))
        }
    }

    companion object {
        /**
         * Non-Text args, nulls included, pass to String.format as they are.
         */
        private fun resolveArgs(context: Context, args: List<Any?>): Array<Any?> =
            args.map { if (it is Text) it.resolve(context) else it }.toTypedArray()

        /**
         * The span covers the whole text, and SpannableString keeps the spans of the input, so
         * nested color and appearance spans stack.
         */
        private fun span(text: CharSequence, what: Any): CharSequence =
            SpannableString(text).apply { setSpan(what, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
    }
}

/**
 * This wraps the string as it is, with no resource lookup; the resources property below does the
 * same.
 */
fun String.toPlainText(): Text.PlainText = Text.PlainText(this)

val String.resources: Text.PlainText
    get() = Text.PlainText(this)
