/*
 * Gives the capture-photo screen its layout and its concrete widgets. The base fragment is built
 * with fragment_capture_photo. Each overridden property looks up its view through the binding
 * every time it is read and never stores it. The base class uses these properties for the controls
 * group, preview, capture, flip, gallery, torch, loading and back views.
 */
package com.privovik.squire.screens.take_photo_flow

import android.view.View
import android.widget.ImageButton
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.Group
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentCapturePhotoBinding
import com.privovik.squirecutzconnect.R
import com.privovik.take_photo.capture_photo.CapturePhotoFragment

class FlagshipCapturePhotoFragment :
    CapturePhotoFragment(R.layout.fragment_capture_photo) {

    /**
     * The binding comes from viewBindingFragment with the generated bind function, so it is tied
     * to the view inflated from the layout given to the base constructor.
     */
    val binding: FragmentCapturePhotoBinding by viewBindingFragment(
        FragmentCapturePhotoBinding::bind
    )

    override val controlsGroup: Group get() {
        return binding.cameraGroup
    }

    override val previewView: PreviewView get() {
        return binding.cameraView
    }

    override val captureButton: ImageButton get() {
        return binding.captureButton
    }

    override val flipCameraButton: ImageButton get() {
        return binding.flipButton
    }

    override val galleryButton: ImageButton get() {
        return binding.galleryButton
    }

    override val loadingView: View get() {
        return binding.loadingView
    }

    override val torchButton: ImageButton get() {
        return binding.torchButton
    }

    override val backButton: ImageButton get() {
        return binding.backButton
    }

    companion object
}
