package com.privovik.squire.screens.account.details

import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.features.permissions.MultiTypeDispatcher
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.android.screens.FlagshipPhotoScreensCreator
import com.privovik.squire.android.screens.Screens
import com.privovik.squire.screens.account.details.AccountDetails.State
import tasks.HandlerTask

internal class TakePhotoAction(
  private val state: State,
): () -> Any? {
  override fun invoke(): Any? {
    val creator: FlagshipPhotoScreensCreator = Screens.TakePhoto.creator
    // Returns the state unchanged plus one NavigateTo effect for the TakePhotoFlow task, routed
    // through the navigator from TakePhotoNavigatorSelector.
    return withEffect(
      state,
      NavigationEffects.NavigateTo(
        HandlerTask("TakePhotoFlow", MultiTypeDispatcher(17)),
        false,
        TakePhotoNavigatorSelector
      )
    )
  }
}
