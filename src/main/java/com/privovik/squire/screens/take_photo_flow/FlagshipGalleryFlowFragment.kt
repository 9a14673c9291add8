/*
 * Sets up the gallery flow with a screens creator passed as a fragment argument, and asks for
 * FILES as its only required permission.
 */
package com.privovik.squire.screens.take_photo_flow

import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.squire.screens.permissions.FlagshipPermission
import com.privovik.take_photo.TakePhotoScreensCreator
import com.privovik.take_photo.gallery_flow.GalleryFlowFragment

class FlagshipGalleryFlowFragment : GalleryFlowFragment() {

    /**
     * Held through FragmentArgumentDelegate, so it must be set before the base class reads
     * screensCreator.
     */
    var takePhotoScreensCreator: TakePhotoScreensCreator by FragmentArgumentDelegate<TakePhotoScreensCreator>()

    override val screensCreator get() = takePhotoScreensCreator

    override val requiredPermissions: Set<FlagshipPermission> = setOf(
        FlagshipPermission.FILES
    )

    companion object
}
