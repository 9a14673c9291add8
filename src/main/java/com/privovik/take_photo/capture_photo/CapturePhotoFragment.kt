/*
 * Runs a CameraX photo screen whose controller is created per view and whose state lives in a
 * message-driven view model. Camera callbacks (zoom, torch, readiness) and button clicks are all
 * turned into messages through dispatchMessage. Each new state comes back through render, which
 * sets control visibility and then either starts a capture or brings the camera's selector, torch
 * and zoom in line with the state. The controller is created in onViewCreated and cleared in
 * onDestroyView, and render skips camera work while it is null.
 */
package com.privovik.take_photo.capture_photo

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.annotation.LayoutRes
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.TorchState
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.insets.applyBottomMarginInsets
import com.privovik.common.insets.applyTopInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.requireScope
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.squirecutzconnect.R
import java.io.File

abstract class CapturePhotoFragment(
  @LayoutRes layoutId: Int
) : EffektFragment<CapturePhoto.State, CapturePhoto.Msg, CapturePhoto.Deps>(layoutId) {

  /**
   * Uses ViewModelProvider scoped to this fragment, so the same view model and its state outlive a
   * recreated view.
   */
  override val viewModel: CapturePhotoViewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(
      this,
      ViewModelFactory(requireScope(), this)
    )[CapturePhotoViewModel::class.java]
  }

  /**
   * System back and the on-screen back button send the same message, so both go through the view
   * model's exit effect.
   */
  private val backButtonCallback = { dispatchMessage(CapturePhoto.Msg.OnBackClicked) }
  override val backPressAction: () -> Unit
    get() = backButtonCallback

  /**
   * Set in onViewCreated and cleared in onDestroyView; the camera branches of renderAndLog2 return
   * early while it is null.
   */
  private var cameraController: LifecycleCameraController? = null
  protected abstract val previewView: PreviewView
  protected abstract val loadingView: View
  protected abstract val controlsGroup: Group
  protected abstract val captureButton: ImageButton
  protected abstract val torchButton: ImageButton
  protected abstract val flipCameraButton: ImageButton
  protected abstract val backButton: ImageButton
  protected abstract val galleryButton: ImageButton


  override fun applyInsetsToViews() {
    super.applyInsetsToViews()
    backButton.applyTopInsets()
    captureButton.applyBottomMarginInsets()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Puts the state back to loading, so a recreated view shows the loading view until the new
    // controller reports CameraReady.
    dispatchMessage(CapturePhoto.Msg.CameraInitializing)
    cameraController = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    dispatchMessage(CapturePhoto.Msg.CameraInitializing)

    val cameraController = LifecycleCameraController(requireContext())
      .apply {
        bindToLifecycle(viewLifecycleOwner)
        // Always starts on the back camera; a FRONT camera type kept in the state is applied later
        // by the READY branch of renderAndLog2.
        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        setTapToFocusEnabled(true)
        setPinchToZoomEnabled(true)
        // Forwards pinch-zoom changes into the state, so the READY render does not set the zoom
        // back to an older ratio.
        zoomState.observe(viewLifecycleOwner) {
          val msg = CapturePhoto.Msg.ZoomChanged(it.zoomRatio)
          dispatchMessage(msg)
        }
        torchState.observe(viewLifecycleOwner) {
          // A null torch state, or any state other than OFF, is reported as ON.
          val msg = CapturePhoto.Msg.TorchChanged(
            torch = if (it == null || it != TorchState.OFF) CapturePhoto.Torch.ON else CapturePhoto.Torch.OFF,
          )
          dispatchMessage(msg)
        }
        // Runs on the main thread once the camera is bound. Flipping is offered only when the
        // device has both a front and a back camera.
        initializationFuture
          .addListener(
            {
              val canFlip = hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) &&
                hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
              // Only the back camera is selected at this point, so flash support depends only on
              // the device's flash feature.
              dispatchMessage(CapturePhoto.Msg.CameraReady(isFlashAvailable(this), canFlip))
            },
            ContextCompat.getMainExecutor(requireContext())
          )
      }

    this.cameraController = cameraController

    // Clips the button's content to its outline shape.
    flipCameraButton.clipToOutline = true
    galleryButton.clipToOutline = true
    previewView.controller = cameraController
    captureButton.setOnClickListener { dispatchMessage(CapturePhoto.Msg.OnTakePhotoClicked) }
    torchButton.setOnClickListener { dispatchMessage(CapturePhoto.Msg.OnToggleTorchClicked) }
    flipCameraButton.setOnClickListener { dispatchMessage(CapturePhoto.Msg.OnFlipCameraClicked) }
    backButton.setOnClickListener { dispatchMessage(CapturePhoto.Msg.OnBackClicked) }
    galleryButton.setOnClickListener { dispatchMessage(CapturePhoto.Msg.OnGalleryClicked) }
  }

  // Flash is only offered on the back camera of devices that have one
  private fun isFlashAvailable(cameraController: LifecycleCameraController): Boolean {
    // Compared against the same DEFAULT constants that are assigned to the selector, so a front
    // camera always yields false.
    return cameraController.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA &&
      requireContext().packageManager
        .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
  }

  override fun CapturePhoto.State.render() = renderAndLog2(this)

  /**
   * First derives visibility and enabled flags from cameraState, then acts on the camera for
   * TAKING_PHOTO and READY; INITIALIZING falls to the empty else branch.
   */
  fun renderAndLog2(state: CapturePhoto.State) {
    val isLoading = state.cameraState == CapturePhoto.CameraState.INITIALIZING
    loadingView.isVisible = isLoading
    controlsGroup.isVisible = !isLoading
    torchButton.isVisible = !isLoading
    flipCameraButton.isVisible = !isLoading
    galleryButton.isVisible = !isLoading

    // Buttons are disabled for the whole capture, so a flip, torch change or gallery jump cannot
    // start in the middle of a capture.
    val isTakingPhoto = state.cameraState == CapturePhoto.CameraState.TAKING_PHOTO
    captureButton.isEnabled = !isTakingPhoto
    flipCameraButton.isEnabled = !isTakingPhoto
    torchButton.isEnabled = !isTakingPhoto
    galleryButton.isEnabled = !isTakingPhoto

    when (state.cameraState) {
      CapturePhoto.CameraState.TAKING_PHOTO -> {
        // PhotoPathGenerated sets the path together with TAKING_PHOTO, so the path is expected to
        // be present here.
        val photoPath = state.photoPath!!
        val photoFile = File(photoPath)
        val options = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        val cameraController = cameraController ?: return
        // Both callbacks run on the main thread and report back only through messages, which move
        // the state out of TAKING_PHOTO.
        val executor = ContextCompat.getMainExecutor(requireContext())
        val imageSavedCallback = object : ImageCapture.OnImageSavedCallback {
          override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
            dispatchMessage(CapturePhoto.Msg.PhotoReady(photoPath))
          }

          override fun onError(exception: ImageCaptureException) {
            val msg = CapturePhoto.Msg.Error(
              (exception.message ?: exception.toString())
            )
            dispatchMessage(msg)
          }
        }
        cameraController.takePicture(options, executor, imageSavedCallback)
      }
      CapturePhoto.CameraState.READY -> {
        val cameraController = cameraController ?: return
        val cameraSelector = if (state.cameraParams.cameraType == CapturePhoto.CameraType.FRONT) {
          CameraSelector.DEFAULT_FRONT_CAMERA
        } else CameraSelector.DEFAULT_BACK_CAMERA
        // A mismatch means the state was flipped; the selector is switched, and CameraReady
        // recomputes torch support for the new camera. That message yields another READY render,
        // which then takes the else branch. If the device lacks that camera, nothing changes and
        // no message is sent.
        if (cameraController.cameraSelector != cameraSelector) {
          if (cameraController.hasCamera(cameraSelector)) {
            cameraController.cameraSelector = cameraSelector
            dispatchMessage(CapturePhoto.Msg.CameraReady(isFlashAvailable(cameraController), true))
          }
        } else {
          // Overrides the visibility set from isLoading above with what the camera supports.
          flipCameraButton.isVisible = state.cameraParams.canFlip
          torchButton.isVisible = state.cameraParams.torch != CapturePhoto.Torch.NONE
          val itemDrawable = when (state.cameraParams.torch) {
            CapturePhoto.Torch.ON -> R.drawable.ic_flash_on
            else -> R.drawable.ic_flash_off
          }
          torchButton.setImageResource(itemDrawable)

          // Keep the camera torch in line with the state
          val modelTorch =
            if (state.cameraParams.torch == CapturePhoto.Torch.ON) TorchState.ON
            else TorchState.OFF
          // A null torch state never equals modelTorch, so enableTorch is called in that case.
          val torchState = cameraController.torchState.value
          val isTorchEqual = torchState == modelTorch
          if (!isTorchEqual) {
            val isTorch = state.cameraParams.torch == CapturePhoto.Torch.ON
            cameraController.enableTorch(isTorch)
          }

          // A missing zoom state counts as 1.0; for example, a state ratio of 2.0 against a camera
          // at 1.0 calls setZoomRatio(2.0).
          val currentZoomRatio =
            cameraController.zoomState.value?.zoomRatio ?: 1.0f
          if (state.cameraParams.zoomRatio != currentZoomRatio) {
            cameraController.setZoomRatio(state.cameraParams.zoomRatio)
          }
        }
      }
      else -> Unit
    }
  }
}
