package com.privovik.take_photo

import android.graphics.BitmapFactory
import android.os.Parcel
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.LifecycleCameraController
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.privovik.features.permissions.Permission
import com.privovik.take_photo.capture_photo.CapturePhoto
import com.privovik.take_photo.capture_photo.CapturePhotoViewModel
import com.privovik.take_photo.capture_photo.PhotoFilesManager
import com.privovik.take_photo.photo_preview.CropInfo
import com.privovik.take_photo.photo_preview.PhotoPreview
import com.privovik.take_photo.photo_preview.PhotoPreviewViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TakePhotoTest {

    private val application = RuntimeEnvironment.getApplication()
    private val files = PhotoFilesManager(application)
    private val navigation = mutableListOf<String>()
    private val outputs = mutableListOf<TakePhotoFlow.Output>()
    private val router = Cicerone.create(Router()).apply {
        getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                commands.forEach {
                    navigation += when (it) {
                        is Forward -> "forward ${it.screen.screenKey}"
                        is Replace -> "replace ${it.screen.screenKey}"
                        else -> it.toString()
                    }
                }
            }
        })
    }.router
    private val parent = object : TakePhotoFlow.ParentListener {
        override fun onOutput(output: TakePhotoFlow.Output) { outputs += output }
    }
    private val screens = object : TakePhotoScreensCreator {
        private fun screen(key: String) = FragmentScreen(key) { Fragment() }
        override fun createInitialScreen() = screen("gallery")
        override fun createCaptureScreen() = screen("capture")
        override fun createPhotoPreviewScreen(photoPath: String) = screen("preview")
        override fun createPermissionsScreen(vararg permissions: Permission) = screen("permissions")
        override fun createGuardedScreen() = screen("take photo")
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun photoIsTakenThenPreviewedAndCroppedToTheFrame() {
        val capture = CapturePhotoViewModel(CapturePhoto.Deps(files, router, screens, parent), SavedStateHandle())
        capture.cancelRuntime()
        capture.dispatch(CapturePhoto.Msg.CameraReady(hasTorch = false, canFlip = true))
        capture.dispatch(CapturePhoto.Msg.OnTakePhotoClicked)
        idleUntil { capture.stateLiveData.value?.photoPath != null }
        val taking = capture.stateLiveData.value!!
        assertEquals(CapturePhoto.CameraState.TAKING_PHOTO, taking.cameraState)

        // the capture screen takes the picture with the device's camera
        val path = taking.photoPath!!
        LifecycleCameraController(application).takePicture(
            ImageCapture.OutputFileOptions.Builder(File(path)).build(),
            { it.run() },
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) =
                    capture.dispatch(CapturePhoto.Msg.PhotoReady(path))
                override fun onError(exception: ImageCaptureException) =
                    capture.dispatch(CapturePhoto.Msg.Error(exception.message!!))
            },
        )
        idleUntil { navigation.isNotEmpty() }
        assertEquals(listOf("replace preview"), navigation)

        val preview = PhotoPreviewViewModel(PhotoPreview.Deps(path, parent, files, router), SavedStateHandle())
        preview.cancelRuntime()
        preview.dispatch(PhotoPreview.Msg.ImageLoaded)
        // the view finder's square frame on a 960 x 1280 preview
        preview.dispatch(PhotoPreview.Msg.OnUsePhotoClicked(CropInfo(960, 1280, 0, 80, 960, 1040)))
        idleUntil { outputs.isNotEmpty() }

        assertEquals(listOf<TakePhotoFlow.Output>(TakePhotoFlow.Output.PhotoTaken(path)), outputs)
        val bytes = File(path).readBytes()
        val cropped = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(960 to 960, cropped.width to cropped.height)
    }
}
