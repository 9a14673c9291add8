package com.privovik.common.insets.contollers

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.privovik.common.insets.InsetsConfig

/** Leaves the keyboard to the window's own pan: only the system bar insets are applied. */
internal class InsetsControllerImeAsPan(
    view: View,
    insetsConfig: InsetsConfig,
    onInsetsUpdated: (WindowInsetsCompat) -> Unit,
) : InsetsControllerBase(view, insetsConfig, onInsetsUpdated)
