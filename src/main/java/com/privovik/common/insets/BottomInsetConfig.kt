package com.privovik.common.insets

/**
 * How a view takes the bottom system bar inset ([type]) and how it follows the keyboard
 * ([translateType]).
 */
data class BottomInsetConfig(
    val type: PersistentInsetType,
    val translateType: ImeInsetType,
) {
    enum class ImeInsetType { None, TranslateIme, PadIme, AsPan, FixIme, AsPanFull, ResizeViewIme }

    companion object {
        val defaultConfig = BottomInsetConfig(PersistentInsetType.Padding, ImeInsetType.None)
        val paddingConfig = BottomInsetConfig(PersistentInsetType.Padding, ImeInsetType.PadIme)
    }
}
