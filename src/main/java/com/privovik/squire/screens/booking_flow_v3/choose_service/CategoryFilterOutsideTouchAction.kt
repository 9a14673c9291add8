/*
 * A no-argument callback that hides the categories filter overlay and its touch-catching view,
 * skipped when the fragment has no view.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import android.view.View

internal class CategoryFilterOutsideTouchAction(
    private val fragment: BookingChooseServiceFragment
) : () -> Unit {

    override fun invoke() = with(fragment) {
        if (view == null) return@with
        binding.animatableCategoriesFilterView.visibility = View.GONE
        binding.touchableView.visibility = View.GONE
    }
}
