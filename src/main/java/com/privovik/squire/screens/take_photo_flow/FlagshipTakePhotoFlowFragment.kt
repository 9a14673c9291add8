/*
 * Starts the take-photo flow with a screens creator supplied by the caller, and asks for CAMERA as
 * its required permission. newInstance is how the creator reaches the fragment's arguments.
 */
package com.privovik.squire.screens.take_photo_flow

import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.squire.screens.permissions.FlagshipPermission
import com.privovik.take_photo.TakePhotoFlowFragment
import com.privovik.take_photo.TakePhotoScreensCreator

class FlagshipTakePhotoFlowFragment : TakePhotoFlowFragment() {

    var takePhotoScreensCreator: TakePhotoScreensCreator by
        FragmentArgumentDelegate<TakePhotoScreensCreator>()

    override fun createScreensCreator() = takePhotoScreensCreator

    override val requiredPermissions: Set<FlagshipPermission> = setOf(
        FlagshipPermission.CAMERA
    )

    companion object {
        // Sets the creator through the argument delegate right after construction, before the
        // fragment is added anywhere.
        fun newInstance(creator: TakePhotoScreensCreator) = FlagshipTakePhotoFlowFragment().apply { takePhotoScreensCreator = creator }
    }
}
