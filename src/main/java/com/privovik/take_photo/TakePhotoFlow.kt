/*
 * Declares what the take-photo flow reports upward, either a taken photo's path or error text,
 * through ParentListener.
 */
package com.privovik.take_photo

import com.privovik.resources.Text

class TakePhotoFlow {

  sealed class Output {
    data class PhotoTaken(val photoPath: String): Output()
    data class ShowError(val message: Text): Output()
  }

  interface ParentListener {
    fun onOutput(output: Output)
  }

}
