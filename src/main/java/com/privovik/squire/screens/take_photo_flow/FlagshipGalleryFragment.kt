/*
 * Hands the gallery screen's widgets from fragment_photo_gallery to the getters that
 * GalleryFragment calls. These cover the image list, the loading indicator, the empty text, the
 * ready group, the preview and the confirm button. Each getter reads the binding again on every
 * call.
 */
package com.privovik.squire.screens.take_photo_flow

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.privovik.common.insets.applyDefaultInsets
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentPhotoGalleryBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.buttons.SquareButton
import com.privovik.squireui.indicators.ProcessingIndicator
import com.privovik.take_photo.gallery_flow.gallery.GalleryFragment
import com.google.android.material.textview.MaterialTextView
import com.ortiz.touchview.TouchImageView

class FlagshipGalleryFragment : GalleryFragment(R.layout.fragment_photo_gallery) {

    // Binds to the collapsing toolbar's content view rather than the fragment's root view.
    val binding: FragmentPhotoGalleryBinding by viewBindingFragment(
        FragmentPhotoGalleryBinding::bind
    )

    override fun getImagesList(): RecyclerView {
        return binding.imagesList
    }

    override fun getImageLoadingView(): ProcessingIndicator {
        return binding.imageLoadingView
    }

    override fun getConfirmButton(): SquareButton {
        return binding.confirmButton
    }

    override fun getImageEmptyView(): MaterialTextView {
        return binding.imageEmptyView
    }

    override fun getGalleryReadyGroup(): Group {
        return binding.galleryReadyGroup
    }

    /**
     * The preview is a TouchImageView, a zoomable image view from the touchview library.
     */
    override fun getImagePreview(): TouchImageView {
        return binding.imagePreview
    }

    /**
     * Keeps whatever insets the base class applies, then adds the default insets on the binding's
     * root view. Because super runs first, the default insets are applied last.
     */
    override fun applyRootInsets() {
        super.applyRootInsets()
        applyDefaultInsets(binding.root)
    }

    companion object
}
