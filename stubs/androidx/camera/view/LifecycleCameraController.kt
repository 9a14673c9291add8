/*
 * Simulates a CameraX controller whose torch and zoom live in LiveData, updated at once, while
 * takePicture reports through the given executor.
 */
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.TorchState
import androidx.camera.core.ZoomState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Stand-in for CameraX's LifecycleCameraController (CameraX is not served here). The device's
 * camera is simulated: both cameras are there, neither has a flash unit of its own, and a taken
 * picture is a plain generated image written to the requested file.
 */
class LifecycleCameraController(context: Context) {

    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    private val zoom = MutableLiveData<ZoomState>(Zoom(1.0f))
    val zoomState: LiveData<ZoomState> get() = zoom

    private val torch = MutableLiveData(TorchState.OFF)
    val torchState: LiveData<Int> get() = torch

    /**
     * Already done here; CameraX completes it only once its camera provider is ready.
     */
    val initializationFuture: ListenableFuture<Void?> = DoneFuture

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner) = Unit

    fun setTapToFocusEnabled(enabled: Boolean) = Unit

    fun setPinchToZoomEnabled(enabled: Boolean) = Unit

    /**
     * Always true here; CameraX answers from the cameras the device really has.
     */
    fun hasCamera(cameraSelector: CameraSelector): Boolean = true

    fun enableTorch(torchEnabled: Boolean) {
        torch.value = if (torchEnabled) TorchState.ON else TorchState.OFF
    }

    fun setZoomRatio(zoomRatio: Float) {
        // Any ratio is stored as given; CameraX keeps it within the camera's supported range.
        zoom.value = Zoom(zoomRatio)
    }

    fun takePicture(
        outputFileOptions: ImageCapture.OutputFileOptions,
        executor: Executor,
        imageSavedCallback: ImageCapture.OnImageSavedCallback,
    ) {
        val file = outputFileOptions.file
        val result = runCatching {
            val bitmap = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).drawPaint(Paint().apply {
                shader = LinearGradient(
                    0f, 0f, PICTURE_WIDTH.toFloat(), PICTURE_HEIGHT.toFloat(),
                    Color.rgb(60, 90, 140), Color.rgb(220, 180, 120), Shader.TileMode.CLAMP
                )
            })
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        executor.execute {
            result.fold(
                { imageSavedCallback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file))) },
                { imageSavedCallback.onError(ImageCaptureException(it.message ?: it.toString(), it)) },
            )
        }
    }

    private class Zoom(override val zoomRatio: Float) : ZoomState

    private object DoneFuture : ListenableFuture<Void?> {
        override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
        override fun cancel(mayInterruptIfRunning: Boolean) = false
        override fun isCancelled() = false
        override fun isDone() = true
        override fun get(): Void? = null
        override fun get(timeout: Long, unit: TimeUnit): Void? = null
    }

    private companion object {
        const val PICTURE_WIDTH = 960
        const val PICTURE_HEIGHT = 1280
    }
}
