/*
 * Defines the passcode prompt texts: the entering, loading and unlocked texts use the system gray
 * theme color, and only the incorrect text uses the error color.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock

import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

/**
 * Each value pairs a theme color attribute with a string resource.
 */
internal val enterPasscodeText = Text.ColoredText(
    color = Color.ThemeColor(R.attr.squireColorSystemGray1),
    text = Text.ResText(R.string.book_code_passcode_enter),
)

internal val loadingPasscodeText = Text.ColoredText(
    color = Color.ThemeColor(R.attr.squireColorSystemGray1),
    text = Text.ResText(R.string.book_code_passcode_loading),
)

internal val incorrectPasscodeText = Text.ColoredText(
    color = Color.ThemeColor(R.attr.squireColorError),
    text = Text.ResText(R.string.book_code_passcode_incorrect),
)

internal val unlockedPasscodeText = Text.ColoredText(
    color = Color.ThemeColor(R.attr.squireColorSystemGray1),
    text = Text.ResText(R.string.book_code_passcode_unlocked),
)
