/*
 * Function object that asks the supplied TakePhotoScreensCreator for the capture screen, so it can
 * be passed to navigateTo as createScreen.
 */
package com.privovik.take_photo.capture_photo

import com.privovik.take_photo.TakePhotoScreensCreator
import com.github.terrakok.cicerone.Screen as HandlerTask

internal object CreateCaptureScreen: (TakePhotoScreensCreator) -> HandlerTask {

  override fun invoke(screensCreator: TakePhotoScreensCreator): HandlerTask {
    return screensCreator.createCaptureScreen()
  }

}
