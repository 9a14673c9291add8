package com.privovik.common.auth.password_requirements

import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

import kotlinx.parcelize.Parcelize

@Parcelize
data class IdenticalPasswordRequirement(
    val maxCountInRow: Int = 2,
    override val text: Text = Text.ResText(
        R.string.password_max_number_of_same_chars_count, listOf(maxCountInRow)
    )
) : PasswordRequirement(text) {
    // Fails on an empty text or when a character equals all of the maxCountInRow characters before it.
    override fun isSatisfiedBy(text: String): Boolean {
        if (text.isEmpty()) return false
        // A non-empty text shorter than maxCountInRow always passes.
        if (text.length >= maxCountInRow) {
            for (index in maxCountInRow until text.length) {
                val char = text[index]
                // With maxCountInRow 2, "aaa" fails at index 2, while "aab" and "abab" pass.
                if (text.substring(index - maxCountInRow, index).all { it == char }) return false
            }
        }
        return true
    }

}
