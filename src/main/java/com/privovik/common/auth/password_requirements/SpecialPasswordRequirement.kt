/*
 * Password rule that passes when at least minCharsCount characters are neither letters nor digits,
 * shown with a count-formatted string resource and parcelable as a PasswordRequirement.
 */
package com.privovik.common.auth.password_requirements

import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecialPasswordRequirement(
    val minCharsCount: Int = 1,
    override val text: Text = Text.ResText(R.string.password_min_special_char_count, listOf(minCharsCount))
) : PasswordRequirement(text) {

    override fun isSatisfiedBy(text: String): Boolean {
        var specialCharsCount = 0
        for (char in text) {
            // Whitespace counts too, so with the default of 1, "ab c" passes.
            if (!char.isLetterOrDigit()) specialCharsCount++
        }
        return specialCharsCount >= minCharsCount
    }

    override fun hashCode(): Int {
        var result = minCharsCount
        result = 31 * result + text.hashCode()
        return result
    }
}
