/*
 * Connects the photo preview screen from fragment_photo_preview to PhotoPreviewFragment. The base
 * class uses these properties for the view finder, the photo image view and the use, retake and
 * back buttons.
 */
package com.privovik.squire.screens.take_photo_flow

import android.widget.ImageButton
import android.widget.ImageView
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentPhotoPreviewBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.squireui.buttons.SecondaryButton
import com.privovik.take_photo.capture_photo.ViewFinderView
import com.privovik.take_photo.photo_preview.PhotoPreviewFragment

class FlagshipPhotoPreviewFragment :
    PhotoPreviewFragment(R.layout.fragment_photo_preview) {

    val binding: FragmentPhotoPreviewBinding by viewBindingFragment(
        FragmentPhotoPreviewBinding::bind
    )

    override val viewFinder: ViewFinderView get() {
        return binding.viewFinderView
    }

    /**
     * The use-photo action maps to the layout's useButton, a PrimaryButton.
     */
    override val usePhotoButton: PrimaryButton get() {
        return binding.useButton
    }

    override val backButton: ImageButton get() {
        return binding.backButton
    }

    /**
     * The retake action is wired to the view named cancelButton in the layout, which is a
     * SecondaryButton.
     */
    override val retakeButton: SecondaryButton get() {
        return binding.cancelButton
    }

    override val photoImageView: ImageView get() {
        return binding.previewView
    }

    companion object
}
