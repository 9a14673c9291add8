/*
 * Password rule met when the text length reaches minCharsCount, ten by default; with minCharsCount
 * 10, a nine-character text fails and a ten-character one passes.
 */
package com.privovik.common.auth.password_requirements

import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

import kotlinx.parcelize.Parcelize

@Parcelize
data class LengthPasswordRequirement(
    val minCharsCount: Int = 10,
    override val text: Text = Text.ResText(
        R.string.password_min_chars_count, listOf(minCharsCount)
    )
) : PasswordRequirement(text) {
    override fun isSatisfiedBy(text: String): Boolean = text.length >= minCharsCount
}
