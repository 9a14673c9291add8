/*
 * Reduces each Msg and the current State to a new state plus effects for a photo gallery. A loaded
 * file list becomes NoFiles, Files or Error. Selection and failed-image messages rebuild Files so
 * that each photo's isSelected flag matches selected. A crop request sets isCropping and emits
 * CropPhoto for the selected uri. A finished save either notifies the parent with PhotoTaken or
 * switches to Error with ShowError.
 */
package com.privovik.take_photo.gallery_flow.gallery

import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.take_photo.TakePhotoFlow
import com.privovik.take_photo.gallery_flow.gallery.Gallery.Deps
import com.privovik.take_photo.gallery_flow.gallery.Gallery.Effects
import com.privovik.take_photo.gallery_flow.gallery.Gallery.Msg
import com.privovik.take_photo.gallery_flow.gallery.Gallery.SelectablePhotoInfo
import com.privovik.take_photo.gallery_flow.gallery.Gallery.State
import javax.inject.Inject
import timber.log.Timber

internal class GalleryViewModel @Inject constructor(dependencies: Deps) :
	EffektViewModel<State, Msg, Deps>(
		Gallery.initial,
		{ msg, state ->
			when (msg) {
				is Msg.FilesLoaded -> {
					// A failed load is logged and yields Error. A successful but empty list yields
					// NoFiles. Neither case emits an effect.
					when (val photoInfoFiles = msg.filesResult) {
						is Try.Success -> {
							val photoInfos = photoInfoFiles.value
							if (photoInfos.isEmpty()) {
								create(State.NoFiles, emptySet())
							} else {
								// Keep the previous selection if it is still present, otherwise select the first photo
								val stateSelectedPhotoInfo =
									(state as? State.Files)?.selected
								// PhotoInfo is a data class, so this membership test compares uri
								// strings. For example, with B selected and a new list [A, B], B
								// stays selected; if B is missing from the list, A is selected.
								val selected = if (stateSelectedPhotoInfo == null || stateSelectedPhotoInfo !in photoInfos) {
									photoInfos.first()
								} else {
									stateSelectedPhotoInfo
								}
								create(
									State.Files(photoInfos.map { photoInfo ->
										SelectablePhotoInfo(
											photoInfo = photoInfo,
											isSelected = photoInfo == selected
										)
									}, selected),
									emptySet()
								)
							}
						}
						is Try.Failure -> {
							Timber.e(photoInfoFiles.error)
							create(State.Error, emptySet())
						}
					}
				}
				is Msg.OnPhotoSelected -> {
					val _state = state as? State.Files
					// The message is ignored while cropping or when no Files state is shown, and
					// the state is returned unchanged.
					if (_state != null && !_state.isCropping) {
						create(
							_state.copy(
								photos = _state.photos.map { photo ->
									photo.copy(isSelected = photo.photoInfo == msg.photoInfo)
								},
								selected = msg.photoInfo
							),
							emptySet()
						)
					} else {
						create(state, emptySet())
					}
				}
				is Msg.OnBackClicked -> {
					// The state is kept, and the Exit effect takes the router from Deps.
					withEffect(
						state,
						NavigationEffects.Exit<Deps, Msg> { it.router }
					)
				}
				is Msg.ImageLoadFailed -> {
					val _state = state as? State.Files
					if (_state != null) {
						// Example: with [A, B, C] and A selected, a failure for A leaves [B, C]
						// with B selected. A failure for C keeps A selected. Removing the last
						// photo gives NoFiles.
						val newPhotos = _state.photos.filter { it.photoInfo != msg.photoInfo }
						if (newPhotos.isEmpty()) {
							create(State.NoFiles, emptySet())
						} else {
							val selected =
								if (_state.selected == msg.photoInfo) newPhotos.first().photoInfo else _state.selected
							create(
								_state.copy(
									photos = newPhotos.map { photo ->
										photo.copy(isSelected = photo.photoInfo == selected)
									},
									selected = selected
								),
								emptySet()
							)
						}
					} else {
						create(state, emptySet())
					}
				}
				is Msg.OnImageCrop -> {
					val _state = state as? State.Files
					if (_state != null) {
						// isCropping makes later OnPhotoSelected messages ignored. The crop acts
						// on the selected uri with the message's cropInfo.
						withEffect(
							State.Files(
								photos = _state.photos,
								selected = _state.selected,
								isCropping = true,
							),
							Effects.CropPhoto(_state.selected.uri, msg.cropInfo)
						)
					} else {
						create(state, emptySet())
					}
				}
				is Msg.ImageSaved -> {
					when (val saveResult = msg.photoSaveResult) {
						is Try.Success -> {
							// On a successful save, the state is left as it is and only the parent
							// is notified.
							withEffect(
								state,
								Effects.NotifyParent(
									TakePhotoFlow.Output.PhotoTaken(
										saveResult.value
									)
								)
							)
						}
						is Try.Failure -> {
							Timber.e(saveResult.error)
							// A failed save is logged, then the state becomes Error and ShowError
							// is emitted.
							withEffect(
								State.Error,
								Effects.ShowError
							)
						}
					}
				}
			}
		},
		dependencies = dependencies
	) {
}
