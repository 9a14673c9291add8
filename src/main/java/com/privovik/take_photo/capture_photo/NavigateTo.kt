package com.privovik.take_photo.capture_photo

import com.privovik.take_photo.TakePhotoScreensCreator
import navigation.Screen

/**
 * Builds the screen from the injected screensCreator, then hands it to navigator.
 */
internal fun CapturePhoto.Deps.navigateTo(
  createScreen: (TakePhotoScreensCreator) -> Screen,
  addToBackStack: Boolean
) {
  val screen = createScreen(screensCreator)
  navigator.navigate(screen, addToBackStack = addToBackStack)
}
