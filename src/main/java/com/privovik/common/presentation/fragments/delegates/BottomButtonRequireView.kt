/*
 * Root provider whose every call returns the fragment's current view, throwing when the fragment
 * has none.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.View
import androidx.fragment.app.Fragment

private class BottomButtonRequireView(
    private val receiver: Fragment,
) : () -> View {
    override fun invoke(): View = receiver.requireView()
}
