package com.privovik.squire.screens.booking_flow_v3

import com.privovik.squire.android.RunningApp
import com.privovik.squireui.inputs.SquireCardInput

/** On confirm: a new card 4242 entered (the stand-in tokenizes it) and chosen, as the booking tests pay. */
fun RunningApp.payWithNewCard(): RunningApp {
    tap("Credit / debit card")
    (waitFor("#squireCardInput") as SquireCardInput).setCardDetails(12, 2031, "4242424242424242", "123", "10001")
    settle(500).tap("#button").waitFor("•••• 4242", 30_000)
    return this
}
