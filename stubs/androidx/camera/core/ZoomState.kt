package androidx.camera.core

/** Stand-in for CameraX's ZoomState (CameraX is not served here). */
interface ZoomState {
    val zoomRatio: Float
}
