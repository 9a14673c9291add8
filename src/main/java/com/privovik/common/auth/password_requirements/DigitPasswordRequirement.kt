/*
 * Password rule met when the text holds at least minCharsCount digit characters; the default label
 * is a string resource given minCharsCount.
 */
package com.privovik.common.auth.password_requirements

import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

import kotlinx.parcelize.Parcelize

@Parcelize
data class DigitPasswordRequirement(
    val minCharsCount: Int = 1,
    override val text: Text = Text.ResText(
        R.string.password_min_digit_count, listOf(minCharsCount)
    )
) : PasswordRequirement(text) {
    override fun isSatisfiedBy(text: String): Boolean = text.count(Char::isDigit) >= minCharsCount
}
