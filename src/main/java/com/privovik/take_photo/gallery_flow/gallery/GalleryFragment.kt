/*
 * Base fragment for the gallery screen: subclasses supply the layout and return its views from the
 * abstract getters, and this class connects them to GalleryViewModel. Thumbnail taps and failed
 * thumbnail loads become messages. Confirm sends OnImageCrop with the visible part of the preview
 * once it shows an image. render() turns the Loading, Files, NoFiles and Error states into visible
 * views, and for Files it fills the grid and loads the selected photo with Glide.
 */
package com.privovik.take_photo.gallery_flow.gallery

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView
import com.ortiz.touchview.TouchImageView
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.requireScope
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.squireui.buttons.SquareButton
import com.privovik.squireui.indicators.ProcessingIndicator
import com.privovik.take_photo.gallery_flow.gallery.Gallery.Deps
import com.privovik.take_photo.gallery_flow.gallery.Gallery.Msg
import com.privovik.take_photo.gallery_flow.gallery.Gallery.State
import com.privovik.take_photo.photo_preview.CropInfo

/**
 * The device's photos in a grid over a preview of the chosen one; confirming crops the part of
 * the photo the preview shows.
 */
abstract class GalleryFragment(@LayoutRes layoutRes: Int) : EffektFragment<State, Msg, Deps>(layoutRes) {

    abstract fun getImagesList(): RecyclerView
    abstract fun getImageLoadingView(): ProcessingIndicator
    abstract fun getConfirmButton(): SquareButton
    abstract fun getImageEmptyView(): MaterialTextView
    abstract fun getGalleryReadyGroup(): Group
    abstract fun getImagePreview(): TouchImageView

    /**
     * Created on first use; NONE means no locking, so the first read must not happen from two
     * threads at once.
     */
    private val galleryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // ViewModelProvider keys the model to this fragment, so the same GalleryViewModel is
        // returned while the fragment lives.
        ViewModelProvider(this, ViewModelFactory(requireScope(), this))[GalleryViewModel::class.java]
    }

    override val viewModel: EffektViewModel<State, Msg, Deps> get() = galleryViewModel

    /**
     * Back goes into the MVU loop as OnBackClicked instead of leaving the screen directly.
     */
    override val backPressAction: () -> Unit = { dispatchMessage(Msg.OnBackClicked) }

    /**
     * The adapter lives as long as the fragment and is attached to each new view in onViewCreated.
     */
    private val photosAdapter = PhotosAdapter(
        itemClickListener = { dispatchMessage(Msg.OnPhotoSelected(it.photoInfo)) },
        failedLoadListener = { dispatchMessage(Msg.ImageLoadFailed(it)) },
    )

    /**
     * Subclasses override this to apply insets to their own root; the default does nothing.
     */
    open fun applyRootInsets() = Unit

    override fun applyInsetsToViews() {
        // The base class's insets go first, then the subclass's.
        super.applyInsetsToViews()
        applyRootInsets()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A 4-column grid; both the layout manager and the adapter are set again each time the
        // view is created.
        getImagesList().layoutManager = GridLayoutManager(requireContext(), COLUMNS)
        getImagesList().adapter = photosAdapter
        getConfirmButton().setOnClickListener {
            // Without an image there is no drawable to size a crop from, so a tap before Glide
            // sets one does nothing.
            if (getImagePreview().drawable != null) dispatchMessage(Msg.OnImageCrop(visibleCrop()))
        }
    }

    // The part of the preview's image on screen (TouchImageView gives it in 0..1 of the image), in the image's own size
    private fun visibleCrop(): CropInfo {
        // zoomedRect 0.25, 0.1, 0.75, 0.6 on a 4000×3000 drawable gives left 1000, top 300, right
        // 3000 and bottom 1800; toInt drops any fraction.
        val rect = getImagePreview().zoomedRect
        val drawable = getImagePreview().drawable
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // Width and height travel with the four edges, so the receiver can read them against the
        // size they were measured in.
        return CropInfo(
            width,
            height,
            (rect.left * width).toInt(),
            (rect.top * height).toInt(),
            (rect.right * width).toInt(),
            (rect.bottom * height).toInt(),
        )
    }

    override fun State.render() {
        val files = this as? State.Files
        // The indicator shows both while photos load and while a crop is running.
        getImageLoadingView().isVisible = this is State.Loading || files?.isCropping == true
        getGalleryReadyGroup().isVisible = files != null
        // NoFiles and Error share one empty-state text view.
        getImageEmptyView().isVisible = this is State.NoFiles || this is State.Error
        // Confirm stays off while a crop runs, so a second tap cannot start another one.
        getConfirmButton().isEnabled = files != null && !files.isCropping
        if (files != null) {
            // submitList compares against the previous list, while the preview load is started
            // again on every Files render.
            photosAdapter.submitList(files.photos)
            Glide.with(this@GalleryFragment).load(Uri.parse(files.selected.uri)).into(getImagePreview())
        }
    }

    private companion object {
        const val COLUMNS = 4
    }
}
