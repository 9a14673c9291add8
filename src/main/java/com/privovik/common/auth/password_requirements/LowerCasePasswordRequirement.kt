/*
 * Password rule met when at least minCharsCount characters are lowercase; the default label is a
 * string resource given minCharsCount.
 */
package com.privovik.common.auth.password_requirements

import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

import kotlinx.parcelize.Parcelize

@Parcelize
data class LowerCasePasswordRequirement(
    val minCharsCount: Int = 1,
    override val text: Text = Text.ResText(
        R.string.password_min_lower_chars_count, listOf(minCharsCount)
    )
) : PasswordRequirement(text) {
    override fun isSatisfiedBy(text: String): Boolean {
        // Digits and symbols are not lowercase, so they never count here.
        return text.count(Char::isLowerCase) >= minCharsCount
    }
}
