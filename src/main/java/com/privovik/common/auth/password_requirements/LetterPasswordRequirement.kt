/*
 * Password rule met when at least minCharsCount characters are letters per Char.isLetter, so
 * non-Latin letters count too; the default minimum is one.
 */
package com.privovik.common.auth.password_requirements

import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

import kotlinx.parcelize.Parcelize

@Parcelize
data class LetterPasswordRequirement(
    val minCharsCount: Int = 1,
    override val text: Text = Text.ResText(
        R.string.password_min_letter_count, listOf(minCharsCount)
    )
) : PasswordRequirement(text) {
    override fun isSatisfiedBy(text: String): Boolean = text.count(Char::isLetter) >= minCharsCount
}
