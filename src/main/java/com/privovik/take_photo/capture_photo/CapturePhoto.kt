/*
 * Holds the camera screen's MVU types: its state, messages, dependencies and effects. State starts
 * INITIALIZING with default CameraParams: back camera, torch NONE, no flip and zoom 1.0.
 * GeneratePhotoFilePath feeds one message back into the loop. NavigateTo and NotifyParent act
 * through Navigator and the parent listener and return no message.
 */
package com.privovik.take_photo.capture_photo

import android.os.Parcelable
import com.privovik.mvu.v2.Effekt
import com.privovik.take_photo.TakePhotoFlow
import com.privovik.take_photo.TakePhotoScreensCreator
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf
import kotlinx.parcelize.Parcelize
import navigation.Navigator
import com.github.terrakok.cicerone.Screen

/**
 * The camera screen: a live preview with torch, zoom and front/back camera; a taken photo goes on
 * to the preview screen.
 */
object CapturePhoto {

    /**
     * The defaults describe a camera that has not started yet, and being Parcelable lets the state
     * be saved and restored.
     */
    @Parcelize
    data class State(
        val cameraState: CameraState = CameraState.INITIALIZING,
        val cameraParams: CameraParams = CameraParams(),
        val photoPath: String? = null,
    ) : Parcelable

    /**
     * TAKING_PHOTO is kept apart from READY, so a capture in progress can be told from an idle
     * camera.
     */
    enum class CameraState { INITIALIZING, READY, TAKING_PHOTO }

    /**
     * NONE is the default in CameraParams and is a separate value from OFF.
     */
    enum class Torch { NONE, ON, OFF }

    enum class CameraType { BACK, FRONT }

    /**
     * zoomRatio 1.0 means no zoom. canFlip starts false, and CameraReady carries the value to use.
     */
    @Parcelize
    data class CameraParams(
        val torch: Torch = Torch.NONE,
        val canFlip: Boolean = false,
        val zoomRatio: Float = 1.0f,
        val cameraType: CameraType = CameraType.BACK,
    ) : Parcelable

    sealed class Msg {
        object CameraInitializing : Msg()
        data class CameraReady(val hasTorch: Boolean, val canFlip: Boolean) : Msg()
        object OnTakePhotoClicked : Msg()
        object OnGalleryClicked : Msg()
        data class PhotoPathGenerated(val path: String) : Msg()
        data class PhotoReady(val photoPath: String) : Msg()
        data class ZoomChanged(val zoom: Float) : Msg()
        object OnToggleTorchClicked : Msg()
        data class TorchChanged(val torch: Torch) : Msg()
        object OnFlipCameraClicked : Msg()
        data class Error(val message: String) : Msg()
        object OnBackClicked : Msg()
    }

    class Deps @Inject constructor(
        val photoFilesManager: PhotoFilesManager,
        val navigator: Navigator,
        val screensCreator: TakePhotoScreensCreator,
        val parentListener: TakePhotoFlow.ParentListener,
    )

    object Effects {
        /**
         * flowOf emits the single message returned by generatePhotoFilePath and then completes.
         */
        object GeneratePhotoFilePath : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            flowOf(deps.generatePhotoFilePath())
        })

        /**
         * A clean navigation replaces this screen; otherwise the new screen goes on top of it.
         */
        class NavigateTo(
            clean: Boolean = true,
            to: (TakePhotoScreensCreator) -> Screen,
        ) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            deps.navigateTo(to, addToBackStack = !clean)
            // Because clean defaults to true, a plain NavigateTo is not added to the back stack.
            null
        })

        /**
         * The output goes straight to the parent flow's listener, and no message follows.
         */
        class NotifyParent(output: TakePhotoFlow.Output) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            deps.notifyParent(output)
            null
        })
    }
}
