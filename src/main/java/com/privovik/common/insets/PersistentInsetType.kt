package com.privovik.common.insets

/** Where a system bar inset goes on a view. */
enum class PersistentInsetType { None, Translation, Padding, Margin }
