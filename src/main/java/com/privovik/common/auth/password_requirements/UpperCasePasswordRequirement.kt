/*
 * Password rule that passes when the input holds at least minCharsCount upper-case characters,
 * shown with a count-formatted string resource and parcelable as a PasswordRequirement.
 */
package com.privovik.common.auth.password_requirements

import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

import kotlinx.parcelize.Parcelize

@Parcelize
data class UpperCasePasswordRequirement(
    val minCharsCount: Int = 1,
    override val text: Text = Text.ResText(R.string.password_min_upper_chars_count, listOf(minCharsCount))
) : PasswordRequirement(text) {

    override fun isSatisfiedBy(text: String): Boolean {
        var upperCaseCount = 0
        for (char in text) {
            if (char.isUpperCase()) upperCaseCount++
        }

        // With the default of 1, "abc" fails and "aBc" passes, while a count of 0 accepts any
        // input.
        return upperCaseCount >= minCharsCount
    }

    override fun hashCode(): Int {
        var result = minCharsCount
        result = 31 * result + text.hashCode()
        return result
    }
}
