/*
 * Defines the screen's update function, which maps each message and the current state to a new
 * state plus a set of effects. It starts from an empty state and restores saved state without
 * effects. A capture runs in steps: a click asks for a file path, the PhotoPathGenerated message
 * moves the state to TAKING_PHOTO, and the fragment then captures. PhotoReady or Error moves it
 * back to READY, with navigation or a parent notification as the effect.
 */
package com.privovik.take_photo.capture_photo

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.resources.Text
import com.privovik.take_photo.TakePhotoFlow
import javax.inject.Inject

class CapturePhotoViewModel @Inject constructor(
  deps: CapturePhoto.Deps,
  savedStateHandle: SavedStateHandle
) : EffektViewModel<CapturePhoto.State, CapturePhoto.Msg, CapturePhoto.Deps>(
  init = create(CapturePhoto.State(), emptySet()),
  restore = { create(it, emptySet()) },
  update = { msg, state ->
    when (msg) {
      is CapturePhoto.Msg.CameraInitializing -> {
        // Only cameraState changes; the camera type and zoom stay, so a recreated view can restore
        // the front camera.
        create(state.copy(cameraState = CapturePhoto.CameraState.INITIALIZING), emptySet())
      }
      is CapturePhoto.Msg.CameraReady -> {
        // Resets the torch to OFF when the camera has one and to NONE otherwise; the zoom and
        // camera type are kept.
        val cameraParams = state.cameraParams
        create(
          state.copy(
            cameraState = CapturePhoto.CameraState.READY,
            cameraParams = cameraParams.copy(
              torch = if (msg.hasTorch) CapturePhoto.Torch.OFF else CapturePhoto.Torch.NONE,
              canFlip = msg.canFlip
            )
          ),
          emptySet()
        )
      }
      is CapturePhoto.Msg.OnTakePhotoClicked -> {
        // The state is left unchanged; a capture begins only once a path arrives.
        withEffect(state, CapturePhoto.Effects.GeneratePhotoFilePath)
      }
      is CapturePhoto.Msg.OnGalleryClicked -> {
        withEffect(
          state,
          CapturePhoto.Effects.NavigateTo(clean = false, to = CreateCaptureScreen)
        )
      }
      is CapturePhoto.Msg.PhotoPathGenerated -> {
        // TAKING_PHOTO with a path is what makes the fragment's render call takePicture.
        create(
          state.copy(
            cameraState = CapturePhoto.CameraState.TAKING_PHOTO,
            photoPath = msg.path
          ),
          emptySet()
        )
      }
      is CapturePhoto.Msg.PhotoReady -> {
        // Returns to READY and opens the preview screen with the message that carries the saved
        // file path.
        withEffect(
          state.copy(
            cameraState = CapturePhoto.CameraState.READY,
            photoPath = msg.photoPath
          ),
          CapturePhoto.Effects.NavigateTo(
            to = CreatePhotoPreviewScreen(msg)
          )
        )
      }
      is CapturePhoto.Msg.ZoomChanged -> {
        // Mirrors the zoom that the camera reports, so the READY render finds no difference to
        // correct.
        val params = state.cameraParams
        create(state.copy(cameraParams = params.copy(zoomRatio = msg.zoom)), emptySet())
      }
      is CapturePhoto.Msg.OnToggleTorchClicked -> {
        val cameraParams = state.cameraParams
        // OFF becomes ON; every other value becomes OFF.
        val isTorchOn = cameraParams.torch == CapturePhoto.Torch.OFF
        create(
          state.copy(
            cameraParams = cameraParams.copy(
              torch = if (isTorchOn) CapturePhoto.Torch.ON else CapturePhoto.Torch.OFF
            )
          ),
          emptySet()
        )
      }
      is CapturePhoto.Msg.TorchChanged -> {
        // Takes whatever torch value the camera reports, including after a toggle has been
        // applied.
        create(state.copy(cameraParams = state.cameraParams.copy(torch = msg.torch)), emptySet())
      }
      is CapturePhoto.Msg.OnFlipCameraClicked -> {
        val cameraParams = state.cameraParams
        // Resets zoom to 1.0 and turns an available torch OFF, then swaps the camera type; the
        // fragment sees the selector mismatch and switches cameras.
        val isFrontCameraNow = cameraParams.cameraType == CapturePhoto.CameraType.FRONT
        create(
          state.copy(
            cameraParams = cameraParams.copy(
              zoomRatio = 1.0f,
              torch = when (cameraParams.torch) {
                CapturePhoto.Torch.NONE -> CapturePhoto.Torch.NONE
                else -> CapturePhoto.Torch.OFF
              },
              cameraType = if (isFrontCameraNow) {
                CapturePhoto.CameraType.BACK
              } else {
                CapturePhoto.CameraType.FRONT
              }
            )
          ),
          emptySet()
        )
      }
      is CapturePhoto.Msg.Error -> {
        // A capture failure is shown by the parent flow, and READY enables the buttons again.
        val eff = CapturePhoto.Effects.NotifyParent(
          TakePhotoFlow.Output.ShowError(Text.PlainText(msg.message))
        )
        withEffect(state.copy(cameraState = CapturePhoto.CameraState.READY), eff)
      }
      is CapturePhoto.Msg.OnBackClicked -> {
        // Both back paths end here, leaving through the navigator effect.
        withEffect(state, NavigationEffects.Exit(GetNavigator))
      }
    }
  },
  deps,
  savedStateHandle
)
