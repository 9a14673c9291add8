/*
 * Function object that reads the navigator field from CapturePhoto dependencies.
 */
package com.privovik.take_photo.capture_photo

import navigation.Navigator

internal object GetNavigator: (CapturePhoto.Deps) -> Navigator {

  override fun invoke(deps: CapturePhoto.Deps): Navigator {
    return deps.navigator
  }

}
