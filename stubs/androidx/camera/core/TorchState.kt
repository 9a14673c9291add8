package androidx.camera.core

/** Stand-in for CameraX's TorchState (CameraX is not served here). */
object TorchState {
    const val OFF = 0
    const val ON = 1
}
