package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Stand-in for CameraX's PreviewView (CameraX is not served here): the surface the camera's
 * picture would show on. With no camera stream it stays blank.
 */
class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    var controller: LifecycleCameraController? = null
}
