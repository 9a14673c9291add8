/*
 * Keeps the state and adds a navigation effect into the take photo flow. The creator is read from
 * Screens.TakePhoto once per invoke and captured by the fragment lambda. As a result, every
 * fragment Cicerone builds from this screen receives that same creator through newInstance.
 */
package com.privovik.squire.screens.account.details

import com.privovik.common.presentation.effects.NavigationEffects
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.android.screens.FlagshipPhotoScreensCreator
import com.privovik.squire.android.screens.Screens
import com.privovik.squire.screens.account.details.AccountDetails.State
import com.privovik.squire.screens.take_photo_flow.FlagshipTakePhotoFlowFragment

internal class TakePhotoAction(
  private val state: State,
): () -> Any? {
  override fun invoke(): Any? {
    val creator: FlagshipPhotoScreensCreator = Screens.TakePhoto.creator
    return withEffect(
      state,
      NavigationEffects.NavigateTo<AccountDetails.Deps, AccountDetails.Msg>(
        FragmentScreen("TakePhotoFlow") { FlagshipTakePhotoFlowFragment.newInstance(creator) },
        false,
        TakePhotoNavigatorSelector
      )
    )
  }
}
