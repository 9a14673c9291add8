/*
 * Supplies the take-photo feature with the fragment screens for its steps: gallery, capture flow,
 * photo preview, permission requests and the guarded flow entry. The creator is Parcelable so it
 * can be stored in a fragment. It holds no state, so its parcel form is a single placeholder int.
 */
package com.privovik.squire.android.screens

import android.os.Parcel
import android.os.Parcelable
import com.privovik.features.permissions.Permission
import com.privovik.take_photo.TakePhotoScreensCreator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.privovik.squire.screens.take_photo_flow.FlagshipGalleryFragment
import com.privovik.squire.screens.take_photo_flow.FlagshipGalleryFlowFragment

class FlagshipPhotoScreensCreator() : TakePhotoScreensCreator {
	override fun createInitialScreen(): FragmentScreen {
		return FragmentScreen { FlagshipGalleryFragment() }
	}

	override fun createCaptureScreen(): FragmentScreen {
		// Hands this creator to the flow fragment so the screens it opens come from the same
		// creator.
		return FragmentScreen { FlagshipGalleryFlowFragment().apply { takePhotoScreensCreator = this@FlagshipPhotoScreensCreator } }
	}

	override fun createPhotoPreviewScreen(photoPath: String): FragmentScreen {
		return Screens.TakePhoto.photoPreview(photoPath)
	}

	override fun createPermissionsScreen(vararg permissions: Permission): FragmentScreen {
		return Screens.AskPermissions.permissions(*permissions)
	}

	override fun createGuardedScreen(): FragmentScreen {
		return Screens.TakePhoto.takePhotoFlow()
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Writes exactly one int; createFromParcel must read exactly one int to stay aligned with the
	 * parcel.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(1)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<FlagshipPhotoScreensCreator> = object : Parcelable.Creator<FlagshipPhotoScreensCreator> {
			override fun createFromParcel(parcel: Parcel): FlagshipPhotoScreensCreator {
				// The value is discarded; reading it only advances past what writeToParcel wrote.
				parcel.readInt()
				return FlagshipPhotoScreensCreator()
			}

			override fun newArray(size: Int): Array<FlagshipPhotoScreensCreator?> {
				return arrayOfNulls(size)
			}
		}
	}
}
