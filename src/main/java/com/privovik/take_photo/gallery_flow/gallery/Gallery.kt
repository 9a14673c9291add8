/*
 * Defines the gallery screen's contract: its dependencies, messages, effects and states. The
 * screen starts in Loading and runs LoadGallery, which reads photos on the IO dispatcher and
 * reports them back as FilesLoaded. CropPhoto loads the chosen image, writes the cropped bitmap to
 * a new output path and answers with ImageSaved. ShowError and NotifyParent hand work to the
 * global error manager and the parent listener, and send no message back.
 */
package com.privovik.take_photo.gallery_flow.gallery

import android.net.Uri
import com.bumptech.glide.Glide
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.withEffect
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.take_photo.TakePhotoFlow
import com.privovik.take_photo.capture_photo.PhotoFilesManager
import com.privovik.take_photo.photo_preview.CropInfo
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import com.github.terrakok.cicerone.Router

object Gallery {

  /**
   * Loading comes paired with LoadGallery, so fetching photos is the first effect.
   */
  val initial = State.Loading.withEffect(Effects.LoadGallery)

  class Deps @Inject constructor(
    val photoGalleryManager: PhotoGalleryManager,
    val photoFilesManager: PhotoFilesManager,
    val globalErrorManager: GlobalErrorManager,
    val router: Router,
    val parentListener: TakePhotoFlow.ParentListener,
  )


  sealed class Msg {

    data object OnBackClicked : Msg()

    class OnPhotoSelected(val photoInfo: PhotoInfo) : Msg()
    data class FilesLoaded(val filesResult: Try<List<PhotoInfo>>) : Msg()

    data class ImageSaved(val photoSaveResult: Try<String>) : Msg()
    class ImageLoadFailed(val photoInfo: PhotoInfo) : Msg()

    class OnImageCrop(val cropInfo: CropInfo) : Msg()
  }


  class Effects {
    /**
     * loadPhotos already returns a Try, so a success or a failure reaches FilesLoaded unchanged.
     */
    object LoadGallery : Effekt<Deps, Msg> by Effekt.Companion.Builder(Dispatchers.IO).single({ deps ->
      Msg.FilesLoaded(deps.photoGalleryManager.loadPhotos())
    })
    object ShowError : Effekt<Deps, Msg> by Effekt.idle({ deps ->
      deps.globalErrorManager.showDefault(Text.ResText(R.string.general_error))
    })
    data class NotifyParent(val output: TakePhotoFlow.Output) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
      deps.parentListener.onOutput(output)
    })
    data class CropPhoto(val uri: String, val cropInfo: CropInfo) : Effekt<Deps, Msg> by Effekt.Companion.Builder(Dispatchers.IO).single({ deps ->
      val manager = deps.photoFilesManager
      val photoSaveResult: Try<String> = try {
        // Loads the full-size bitmap, then writes the cropped image to a new file
        val bitmap = Glide.with(manager.application).asBitmap().load(Uri.parse(uri)).submit().get()
        val photoPath = manager.createOutputPath()
        PhotoFilesManager.saveCroppedBitmap(bitmap, cropInfo, photoPath)
        Try.Success(photoPath)
      } catch (e: Exception) {
        Try.Failure(e)
      }
      Msg.ImageSaved(photoSaveResult)
    })
  }

  data class SelectablePhotoInfo(
    val photoInfo: PhotoInfo,
    val isSelected: Boolean,
  )

  sealed class State {
    data object Loading : State()

    data class Files(
      val photos: List<SelectablePhotoInfo>,
      val selected: PhotoInfo,
      val isCropping: Boolean = false,
    ) : State()

    data object NoFiles : State()

    data object Error : State()
  }
}
