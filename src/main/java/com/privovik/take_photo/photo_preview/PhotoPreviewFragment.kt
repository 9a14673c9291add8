/*
 * Provides the base screen for previewing a captured photo: subclasses supply the layout and the
 * concrete views, and this class wires them to PhotoPreview messages. On view creation Glide loads
 * the photo from the path argument, and its listener dispatches ImageLoaded or ImageLoadFailed.
 * The back button, the retake button and system back all dispatch OnBackClicked, while use-photo
 * dispatches the crop info read from the viewfinder. Rendering only toggles the retake and
 * use-photo buttons from isUiEnabled.
 */
package com.privovik.take_photo.photo_preview

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.privovik.common.insets.applyBottomMarginInsets
import com.privovik.common.insets.applyTopInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.squireui.buttons.SecondaryButton
import com.privovik.squireui.glide.SimpleGlideRequestListener
import com.privovik.take_photo.capture_photo.ViewFinderView
import com.privovik.take_photo.photo_preview.PhotoPreview.Deps
import com.privovik.take_photo.photo_preview.PhotoPreview.Msg
import com.privovik.take_photo.photo_preview.PhotoPreview.State
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

abstract class PhotoPreviewFragment(@LayoutRes layoutId: Int) :
    EffektFragment<State, Msg, Deps>(layoutId) {

    /**
     * Read from the fragment arguments; used both as the Glide source and as the String bound into
     * the dependency scope.
     */
    private val photoPath: String by FragmentArgumentDelegate()

    /**
     * Created once per fragment; its callbacks turn Glide's outcome into messages for the update
     * loop instead of changing views directly.
     */
    private val imageLoadListener = SimpleGlideRequestListener(
        onLoadFailed = { dispatchMessage(Msg.ImageLoadFailed) },
        onResourceReady = { dispatchMessage(Msg.ImageLoaded) }
    )

    /**
     * Lazy without synchronization, so first access is expected on a single thread; the factory
     * gets this fragment's scope to build the ViewModel from.
     */
    override val viewModel: PhotoPreviewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[PhotoPreviewViewModel::class.java]
    }

    abstract val backButton: ImageButton
    abstract val retakeButton: SecondaryButton
    abstract val usePhotoButton: PrimaryButton
    abstract val photoImageView: ImageView
    abstract val viewFinder: ViewFinderView

    /**
     * The back button is offset by the top inset and the retake button's bottom margin by the
     * bottom inset.
     */
    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        backButton.applyTopInsets()
        retakeButton.applyBottomMarginInsets()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Loading starts after super.onViewCreated, and the listener is added before into() so
        // both load outcomes are reported.
        Glide.with(this)
            .load(photoPath)
            .addListener(imageLoadListener)
            .into(photoImageView)

        backButton.setOnClickListener { dispatchMessage(Msg.OnBackClicked) }
        retakeButton.setOnClickListener { dispatchMessage(Msg.OnBackClicked) }
        // Crop info is read at click time, so it matches the viewfinder as shown when the user
        // confirms.
        usePhotoButton.setOnClickListener { dispatchMessage(Msg.OnUsePhotoClicked(cropInfo = viewFinder.getCropInfoForImageSize())) }

    }

    /**
     * Adds the photo path as a String binding on top of the parent's modules, which Deps needs for
     * its photoPath parameter.
     */
    override val modules: Array<Module> get() = super.modules + module {
        bind<String>().toInstance(photoPath)
    }

    /**
     * The back button is not touched here, so it stays usable while the image is loading or after
     * it fails.
     */
    override fun State.render() {
        retakeButton.isEnabled = isUiEnabled
        usePhotoButton.isEnabled = isUiEnabled
    }

    /**
     * System back sends the same message as the on-screen back and retake buttons.
     */
    override val backPressAction: () -> Unit = {
        dispatchMessage(PhotoPreview.Msg.OnBackClicked)
    }

}
