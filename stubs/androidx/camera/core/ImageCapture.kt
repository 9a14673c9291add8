package androidx.camera.core

import java.io.File

/**
 * Stand-in for CameraX's ImageCapture (CameraX is not served here): where a taken photo is saved
 * and how the caller hears of it.
 */
class ImageCapture private constructor() {

    class OutputFileOptions private constructor(val file: File) {
        class Builder(private val file: File) {
            fun build(): OutputFileOptions = OutputFileOptions(file)
        }
    }

    class OutputFileResults(val savedUri: android.net.Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)
        fun onError(exception: ImageCaptureException)
    }
}
