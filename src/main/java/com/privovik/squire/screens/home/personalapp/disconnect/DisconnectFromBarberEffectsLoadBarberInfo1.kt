/*
 * Turns the saved personal-app config into a message: NoBarberInfoFound when loadPersonalAppConfig
 * returns null, otherwise UpdateBarberInfo with the barber looked up by the stored id in the
 * repository cache.
 */
package com.privovik.squire.screens.home.personalapp.disconnect

import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.screens.home.personalapp.disconnect.DisconnectFromBarber.Deps
import com.privovik.squire.screens.home.personalapp.disconnect.DisconnectFromBarber.Msg

internal suspend fun loadBarberInfo(deps: Deps): Msg {
    val barberInfo = deps.personalAppRepository.loadPersonalAppConfig()
        ?: return Msg.NoBarberInfoFound

    val barber = deps.barbersRepository
        .getBarberByIdFromCache(barberInfo.barberId)
        .getOrThrow()

    return Msg.UpdateBarberInfo(barber = barber)
}
