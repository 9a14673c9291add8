/*
 * Declares an open FrameLayout subclass for bottom sheets that adds nothing beyond FrameLayout's
 * own behavior.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class BottomSheetFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
