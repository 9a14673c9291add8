/*
 * Builds the lookup state holder from a State seeded with the current customer's id, or null when
 * there is no customer, plus an empty set. restore and update drive all later state changes.
 */
package com.privovik.squire.screens.appointment_lookup

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import javax.inject.Inject

class AppointmentLookupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: AppointmentLookup.Deps,
): EffektViewModel<AppointmentLookup.State, AppointmentLookup.Msg, AppointmentLookup.Deps>(
    create(AppointmentLookup.State(deps.customers.currentCustomer()?.id), emptySet()),
    AppointmentLookup::restore,
    AppointmentLookup::update,
    deps,
    savedStateHandle,
)
