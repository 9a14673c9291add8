/*
 * Builds the preview screen for the photo path carried in a message, in the form navigateTo
 * expects.
 */
package com.privovik.take_photo.capture_photo

import com.privovik.take_photo.TakePhotoScreensCreator
import com.github.terrakok.cicerone.Screen as HandlerTask

internal class CreatePhotoPreviewScreen(private val msg: CapturePhoto.Msg): (TakePhotoScreensCreator) -> HandlerTask {

  override fun invoke(screensCreator: TakePhotoScreensCreator): HandlerTask {
    // msg must be PhotoReady; any other Msg makes this cast throw ClassCastException.
    return screensCreator.createPhotoPreviewScreen((msg as CapturePhoto.Msg.PhotoReady).photoPath)
  }

}
