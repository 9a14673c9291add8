/*
 * Holds how the top inset is applied, with shared padding and margin presets.
 */
package com.privovik.common.insets

data class TopInsetConfig(
        val persistentType: PersistentInsetType
) {

    companion object {

        val paddingConfig = TopInsetConfig(PersistentInsetType.Padding)

        val marginConfig = TopInsetConfig(PersistentInsetType.Margin)
    }
}
