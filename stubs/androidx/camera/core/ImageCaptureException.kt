package androidx.camera.core

/** Stand-in for CameraX's ImageCaptureException (CameraX is not served here). */
class ImageCaptureException(message: String, cause: Throwable?) : Exception(message, cause)
