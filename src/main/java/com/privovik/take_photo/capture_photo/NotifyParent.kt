/*
 * Forwards a flow output to the parent listener held in the dependencies.
 */
package com.privovik.take_photo.capture_photo

import com.privovik.take_photo.TakePhotoFlow

internal fun CapturePhoto.Deps.notifyParent(output: TakePhotoFlow.Output) {
  parentListener.onOutput(output)
}
