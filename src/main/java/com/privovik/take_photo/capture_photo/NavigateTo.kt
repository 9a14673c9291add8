/*
 * Builds a screen with the given factory and screensCreator, then shows it through the navigator.
 */
package com.privovik.take_photo.capture_photo

import com.privovik.take_photo.TakePhotoScreensCreator
import com.github.terrakok.cicerone.Screen

internal fun CapturePhoto.Deps.navigateTo(
  createScreen: (TakePhotoScreensCreator) -> Screen,
  addToBackStack: Boolean
) {
  val screen = createScreen(screensCreator)
  // true calls navigateTo, which adds to the back stack; false calls replaceScreen.
  if (addToBackStack) navigator.navigateTo(screen) else navigator.replaceScreen(screen)
}
