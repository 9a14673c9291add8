/*
 * Builds a ViewModelFactory from the scope that effektFragment.requireScope returns, together with
 * this fragment, and returns what z.e gives for that factory and the BookingChooseServiceViewModel
 * class.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import a1.z
import androidx.fragment.app.Fragment
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory

fun Fragment.chooseServiceViewModel(
    effektFragment: EffektFragment,
): BookingChooseServiceViewModel {
    val scope = effektFragment.requireScope()
    return z.e(this, ViewModelFactory(scope, this), BookingChooseServiceViewModel::class.java)
}
