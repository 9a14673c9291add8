/*
 * Provides the take photo navigation effect with the navigator held in Deps, typed Navigator so no
 * cast is needed.
 */
package com.privovik.squire.screens.account.details

import com.privovik.squire.screens.account.details.AccountDetails.Deps
import navigation.Navigator

internal object TakePhotoNavigatorSelector: Function1<Deps, Navigator> {
  override fun invoke(deps: Deps): Navigator {
    return deps.navigator
  }
}
