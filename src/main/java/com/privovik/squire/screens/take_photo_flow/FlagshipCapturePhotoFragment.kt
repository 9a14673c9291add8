package com.privovik.squire.screens.take_photo_flow

import android.view.View
import android.widget.ImageButton
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.Group
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentCapturePhotoBinding
import com.privovik.squirecutzconnect.R
import com.privovik.take_photo.capture_photo.CapturePhotoFragment

/**
 * Gives CapturePhotoFragment the views from fragment_capture_photo. The layout id passed to the
 * base must match the XML that FragmentCapturePhotoBinding is generated from, or binding the view
 * fails.
 */
class FlagshipCapturePhotoFragment :
    CapturePhotoFragment(R.layout.fragment_capture_photo) {

    val binding: FragmentCapturePhotoBinding by viewBindingFragment(
        FragmentCapturePhotoBinding::bind
    )

    /**
     * Every getter reads the same binding, so the base class and this fragment always act on the
     * same view instances.
     */
    override fun getControlsGroup(): Group {
        return binding.cameraGroup
    }

    override fun getPreviewView(): PreviewView {
        return binding.cameraView
    }

    override fun getCaptureButton(): ImageButton {
        return binding.captureButton
    }

    override fun getFlipCameraButton(): ImageButton {
        return binding.flipButton
    }

    override fun getGalleryButton(): ImageButton {
        return binding.galleryButton
    }

    override fun getLoadingView(): View {
        return binding.loadingView
    }

    override fun getTorchButton(): ImageButton {
        return binding.torchButton
    }

    override fun getBackButton(): ImageButton {
        return binding.backButton
    }

    companion object
}
