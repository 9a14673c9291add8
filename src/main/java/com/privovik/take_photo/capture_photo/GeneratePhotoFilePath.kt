/*
 * Wraps a new output path from photoFilesManager in a PhotoPathGenerated message.
 */
package com.privovik.take_photo.capture_photo

internal fun CapturePhoto.Deps.generatePhotoFilePath(): CapturePhoto.Msg.PhotoPathGenerated {
  val photoPath = photoFilesManager.createOutputPath()
  return CapturePhoto.Msg.PhotoPathGenerated(photoPath)
}
