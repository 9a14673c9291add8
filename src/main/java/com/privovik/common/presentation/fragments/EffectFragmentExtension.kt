/*
 * Builds a full-size, theme-colored scrim view that starts fully transparent and adds it to the
 * parent fragment's view. viewBoundVal ties it to the view lifecycle, and its onClear hook passes
 * the view to removeFromParent.
 */
package com.privovik.common.presentation.fragments

import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.privovik.common.LifecycleVar
import com.privovik.common.utils.removeFromParent
import com.privovik.common.viewBoundVal
import com.privovik.resources.Color

@MainThread
internal fun Fragment.scrimViewVal(
    color: Color.ThemeColor
): LifecycleVar<View> {
    // Because this is fixed to true, the scrim always goes into the parent fragment's view and
    // never into the window root.
    val adjustAboveParent = true
    return viewBoundVal(false, onClear = { it.removeFromParent() }) {
        val parent = if (adjustAboveParent) {
            parentFragment?.requireView()
        } else requireView().rootView
        (parent as ViewGroup).run {
            View(context).apply {
                setBackgroundColor(color.resolve(this@run.context))
                alpha = 0f
                // This must come before updateLayoutParams, because addView gives the view its
                // parent's default layout params and the update then casts them to
                // MarginLayoutParams.
                addView(this)
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }
}
