/*
 * Password rule met when at least minCharsCount characters are not letters, so digits, symbols and
 * spaces all count; for example "ab1!" has two.
 */
package com.privovik.common.auth.password_requirements

import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

import kotlinx.parcelize.Parcelize

@Parcelize
data class NotLetterPasswordRequirement(
    val minCharsCount: Int = 1,
    override val text: Text = Text.ResText(
        R.string.password_min_not_letter_count, listOf(minCharsCount)
    )
) : PasswordRequirement(text) {
    override fun isSatisfiedBy(text: String): Boolean = text.count { !it.isLetter() } >= minCharsCount
}
