/*
 * Groups the state, messages, effects and dependencies of a message-driven photo preview screen.
 * State holds the photo path and whether the buttons accept input, and can be written to and
 * rebuilt from a Parcel. Messages report the image load outcome, the button clicks and the crop
 * result. CropPhoto hands the path and crop info to the files manager and sends back a CropResult
 * message. NotifyParent passes an output to the parent listener.
 */
package com.privovik.take_photo.photo_preview

import android.os.Parcel
import android.os.Parcelable
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.take_photo.TakePhotoFlow
import com.privovik.take_photo.capture_photo.PhotoFilesManager
import javax.inject.Inject
import navigation.Navigator

object PhotoPreview {

    data class State(
        val photoPath: String,
        val isUiEnabled: Boolean
    ) : Parcelable {
        /**
         * Field order here must match createFromParcel: the path string first, then the flag as an
         * int, 1 for true and 0 for false.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(photoPath)
            out.writeInt(if (isUiEnabled) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State {
                    // readString() returns a nullable String, and the !! throws if the parcel held
                    // null where the path was written.
                    return State(
                        photoPath = parcel.readString()!!,
                        isUiEnabled = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }
            }

            /** The photo has loaded, so the buttons can be used. */
            fun withUiEnabled(state: State): State = state.copy(isUiEnabled = true)
        }
    }

    sealed class Msg {
        data object ImageLoaded : Msg()
        data object ImageLoadFailed : Msg()
        data object OnBackClicked : Msg()
        data class OnUsePhotoClicked(val cropInfo: CropInfo) : Msg()
        data class CropResult(val result: Try<Unit>) : Msg()
    }

    class Effects {

        class NotifyParent(output: TakePhotoFlow.Output) : Effekt<Deps, Msg> by
            Effekt.idle({ deps ->
                deps.parentListener.onOutput(output)
            })

        /**
         * Any Exception thrown by cropPhoto is caught and returned as Try.Failure, so the update
         * step gets success or failure as a message rather than a crash.
         */
        class CropPhoto(photoPath: String, cropInfo: CropInfo) : Effekt<Deps, Msg> by
            Effekt.single({ deps ->
                val result = try {
                    deps.photoFilesManager.cropPhoto(photoPath, cropInfo)
                    Try.Success(Unit)
                } catch (e: Exception) {
                    Try.Failure(e)
                }
                Msg.CropResult(result)
            })

    }

    /**
     * Lets code that only holds Deps get the Navigator; being an object, it is one shared function
     * instance.
     */
    object RouterSelector : (Deps) -> Navigator {
        override fun invoke(deps: Deps): Navigator = deps.router
    }

    /**
     * photoPath is injected as a plain String, which PhotoPreviewFragment supplies by binding its
     * path argument to String in its module.
     */
    class Deps @Inject constructor(
        // External Dependencies
        val photoPath: String,
        val parentListener: TakePhotoFlow.ParentListener,
        // Services
        val photoFilesManager: PhotoFilesManager,
        // Routers
        val router: Navigator
    )

}
