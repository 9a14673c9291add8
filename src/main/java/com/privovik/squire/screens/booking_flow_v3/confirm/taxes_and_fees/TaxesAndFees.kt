package com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees

import android.os.Parcelable
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees.data.TaxesAndFeesArgs
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import sh.Navigator

object TaxesAndFees {
    class Msg

    class Deps @Inject constructor(
        val taxesAndFeesArgs: TaxesAndFeesArgs,
        router: Navigator
    )

    /**
     * Parcelable so the args survive in saved state.
     */
    @Parcelize
    data class State(
        val taxesAndFeesArgs: TaxesAndFeesArgs
    ) : Parcelable {
    }

    class Effects

    // The sheet only shows its args: nothing to restore but the state, no message changes it.
    fun restore(state: State): Upd<State, Msg, Deps> = create(state)

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = create(state)
}
