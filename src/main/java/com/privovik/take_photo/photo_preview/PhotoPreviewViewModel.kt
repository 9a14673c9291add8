/*
 * Drives the photo preview screen as an update function passed to EffektViewModel, with the photo
 * path taken from deps and never changed afterwards. Cropping happens outside as an effect whose
 * outcome comes back as a CropResult message. The result is either handed to the parent flow as
 * the taken photo or turned into an error, and the load messages decide when the buttons first
 * become usable.
 */
package com.privovik.take_photo.photo_preview

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.asText
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect as createWithEffect
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.take_photo.TakePhotoFlow
import javax.inject.Inject

/**
 * Update function for the photo preview screen. Every branch keeps the state unchanged, disables
 * the UI while a crop runs or enables it, and emits at most one effect. The screen starts with the
 * UI disabled until a load message arrives.
 */
class PhotoPreviewViewModel @Inject constructor(
    deps: PhotoPreview.Deps,
    savedStateHandle: SavedStateHandle,
) : EffektViewModel<PhotoPreview.State, PhotoPreview.Msg, PhotoPreview.Deps>(
    create(
        PhotoPreview.State(deps.photoPath, false),
        emptySet()
    ),
    { state -> create(state, emptySet()) },
    { msg, state ->
        when (msg) {
            is PhotoPreview.Msg.OnBackClicked -> {
                // Back leaves the screen without telling the parent anything.
                createWithEffect(
                    state,
                    NavigationEffects.Exit { },
                )
            }
            is PhotoPreview.Msg.OnUsePhotoClicked -> {
                // The UI is disabled before the crop starts, so further taps wait for the
                // CropResult; the crop uses the stored path with the message's crop area.
                createWithEffect(
                    state.copy(isUiEnabled = false),
                    PhotoPreview.Effects.CropPhoto(
                        photoPath = state.photoPath,
                        cropInfo = msg.cropInfo,
                    ),
                )
            }
            is PhotoPreview.Msg.CropResult -> when (val result = msg.result) {
                is Try.Success -> {
                    // The state is returned unchanged, so the UI stays disabled while the parent
                    // receives the photo path.
                    createWithEffect(
                        state,
                        PhotoPreview.Effects.NotifyParent(
                            output = TakePhotoFlow.Output.PhotoTaken(
                                photoPath = state.photoPath,
                            ),
                        )
                    )
                }
                is Try.Failure -> {
                    // A failed crop re-enables the UI so the user can try again, and the error is
                    // turned into text for the parent to show.
                    createWithEffect(
                        PhotoPreview.State.withUiEnabled(state),
                        PhotoPreview.Effects.NotifyParent(
                            output = TakePhotoFlow.Output.ShowError(
                                message = result.error.asText()
                            )
                        )
                    )
                }
            }
            is PhotoPreview.Msg.ImageLoaded -> {
                // Loading only enables the UI and emits nothing.
                create(
                    PhotoPreview.State.withUiEnabled(state),
                    emptySet(),
                )
            }
            is PhotoPreview.Msg.ImageLoadFailed -> {
                // A failed load still enables the UI and reports a general error through the
                // parent.
                createWithEffect(
                    PhotoPreview.State.withUiEnabled(state),
                    PhotoPreview.Effects.NotifyParent(
                        output = TakePhotoFlow.Output.ShowError(
                            message = Text.ResText(R.string.general_error)
                        ),
                    )
                )
            }
        }
    },
    dependencies = deps,
    savedStateHandle = savedStateHandle,
)
