/*
 * Builds the view model with an initial state taken from the injected args and no startup effects,
 * and wires in TaxesAndFees' restore and update functions.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import javax.inject.Inject

class TaxesAndFeesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: TaxesAndFees.Deps,
) : EffektViewModel<TaxesAndFees.State, TaxesAndFees.Msg, TaxesAndFees.Deps>(
    create(TaxesAndFees.State(deps.taxesAndFeesArgs), emptySet()),
    TaxesAndFees::restore,
    TaxesAndFees::update,
    deps,
    savedStateHandle,
)
