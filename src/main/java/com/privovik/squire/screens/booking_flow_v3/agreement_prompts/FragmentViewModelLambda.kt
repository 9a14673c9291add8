/*
 * Builds BookingAgreementPromptsViewModel on demand as a no-argument function. Each invoke takes
 * the scope from effektFragment, then lets FragmentViewModels.create return a fragment-bound
 * instance through a ViewModelFactory built from that scope and fragment.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import androidx.fragment.app.Fragment
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import viewmodels.FragmentViewModels

class FragmentViewModelLambda(
    private val fragment: Fragment,
    private val effektFragment: EffektFragment,
) : Function0<BookingAgreementPromptsViewModel> {

    override fun invoke(): BookingAgreementPromptsViewModel {
        // The scope is read on each invoke, not when this object is constructed.
        val scope = effektFragment.requireScope()
        return FragmentViewModels.create(
            fragment,
            ViewModelFactory(scope, fragment),
            BookingAgreementPromptsViewModel::class.java,
        )
    }
}
