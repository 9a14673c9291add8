package com.privovik.take_photo.capture_photo

import com.privovik.take_photo.TakePhotoScreensCreator
import handlers.HandlerTask

/**
 * Stateless, so a single object serves as a screen factory.
 */
internal object CreateCaptureScreen: (TakePhotoScreensCreator) -> HandlerTask {

  override fun invoke(screensCreator: TakePhotoScreensCreator): HandlerTask {
    return screensCreator.createCaptureScreen()
  }

}
