package com.privovik.common.insets.contollers

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.privovik.common.insets.InsetsConfig

/** Like AsPan, for a view that fills the window: only the system bar insets are applied. */
internal class InsetsControllerImeAsPanFull(
    view: View,
    insetsConfig: InsetsConfig,
    onInsetsUpdated: (WindowInsetsCompat) -> Unit,
) : InsetsControllerBase(view, insetsConfig, onInsetsUpdated)
