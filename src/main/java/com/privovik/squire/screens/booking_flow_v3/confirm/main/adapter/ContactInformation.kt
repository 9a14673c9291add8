/*
 * Keeps the four contact fields and their error marks as one immutable, parcelable State;
 * initialState fills it from a customer record and update returns a copy with one field replaced.
 * The confirm reducer folds field messages through update and judges completeness itself, from the
 * fields and error marks together.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import android.os.Parcelable
import com.privovik.common.toE164
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.customers.Customer
import kotlinx.parcelize.Parcelize

/** The contact fields of the confirm screen (and of edit your info): state and its update. */
object ContactInformation {
    /**
     * Fields stay null until filled; this object never sets an error flag, it only clears one in
     * update.
     */
    @Parcelize
    data class State(
        val firstName: String? = null,
        val lastName: String? = null,
        val phone: String? = null,
        val email: String? = null,
        val phoneError: Boolean = false,
        val emailError: Boolean = false,
    ) : Parcelable {
        /**
         * Joins first and last name into a Name, nulls included.
         */
        val name: Name
            get() = Name(firstName, lastName)
    }

    sealed class Msg {
        data class OnFirstNameChanged(val value: String) : Msg()
        data class OnLastNameChanged(val value: String) : Msg()
        data class OnPhoneChanged(val value: String) : Msg()
        data class OnEmailChanged(val value: String) : Msg()
    }

    /**
     * A null customer gives an empty form; the phone goes through toE164, and the error marks
     * start false either way.
     */
    fun initialState(customer: Customer?): State = State(
        firstName = customer?.name?.firstName,
        lastName = customer?.name?.lastName,
        phone = customer?.phone?.toE164(),
        email = customer?.email,
    )

    /** A changed field drops its own error mark. */
    fun update(state: State, msg: Msg): State = when (msg) {
        is Msg.OnFirstNameChanged -> state.copy(firstName = msg.value)
        is Msg.OnLastNameChanged -> state.copy(lastName = msg.value)
        is Msg.OnPhoneChanged -> state.copy(phone = msg.value, phoneError = false)
        is Msg.OnEmailChanged -> state.copy(email = msg.value, emailError = false)
    }
}
