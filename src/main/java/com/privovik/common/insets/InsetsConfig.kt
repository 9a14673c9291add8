/*
 * Groups optional top and bottom inset settings; both are null by default.
 */
package com.privovik.common.insets

data class InsetsConfig(
        val topConfig: TopInsetConfig? = null,
        val bottomConfig: BottomInsetConfig? = null
)
