/*
 * Timed disconnect steps that take about 4 seconds in total (1500 + 1500 + 550 ms of delay), with
 * each message separated by a pause.
 */
package com.privovik.squire.screens.home.personalapp.disconnect

import com.privovik.squire.screens.home.personalapp.disconnect.DisconnectFromBarber.Deps
import com.privovik.squire.screens.home.personalapp.disconnect.DisconnectFromBarber.Msg
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay

// Clears the stored barber app, emits the progress messages and finally notifies the parent.
internal suspend fun ProducerScope<Msg>.disconnectFromBarberSequence(deps: Deps) {
    delay(1500)
    val editor = deps.personalAppRepository.sharedPreferences.edit()
    editor.remove("SHARED_PREFS_BARBER_APP_KEY")
    // apply() commits the removal in memory at once and writes to disk in the background.
    editor.apply()
    // trySend does not suspend; if the channel is already closed, the message is dropped and the
    // sequence carries on.
    trySend(Msg.DisconnectedSuccessfully)
    delay(1500)
    trySend(Msg.CloseScreenAfterDisconnection)
    delay(550)
    deps.parentListener.onOutput(DisconnectFromBarber.Output.BarberWasDisconnected)
}
