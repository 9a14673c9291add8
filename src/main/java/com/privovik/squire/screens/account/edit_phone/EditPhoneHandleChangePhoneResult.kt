/*
 * Lambda with an EditPhone.Deps receiver that returns the users repository and navigator as a
 * Pair.
 */
package com.privovik.squire.screens.account.edit_phone

import com.privovik.squire.data.features.users.UsersRepository
import navigation.Navigator

internal val handleChangePhoneResultDeps: EditPhone.Deps.() -> Pair<UsersRepository, Navigator> = {
    Pair(users, navigator)
}
