/*
 * Maps clicks on the capture screen's camera controls to messages: each instance holds the
 * fragment and a fixed index. On a click it sends one singleton CapturePhoto.Msg through the
 * fragment's dispatchMessage, and whatever handles those messages decides the reaction.
 */
package com.privovik.take_photo.capture_photo;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CapturePhotoClickListener implements View.OnClickListener
{

	// =============================================================================================
	// Fields
	// =============================================================================================

	public final int index;
	public final CapturePhotoFragment fragment;

	// =============================================================================================
	// Constructor
	// =============================================================================================

	public CapturePhotoClickListener( CapturePhotoFragment fragment, int index )
	{
		this.index = index;
		this.fragment = fragment;
	}

	// =============================================================================================
	// Overrides
	// =============================================================================================

	@Override
	public void onClick( View view )
	{

		// index picks which camera control was clicked
		switch ( index )
		{
			case 0:
				int value1 = CapturePhotoFragment.DEFAULT_INDEX;
				// Throws before dispatching if the fragment reference is null, so no message is
				// sent in that case.
				Intrinsics.checkNotNullParameter( fragment, "this$0" );
				// The messages are shared INSTANCE objects with no data, so repeated clicks send
				// the same object.
				fragment.dispatchMessage( CapturePhoto.Msg.OnTakePhotoClicked.INSTANCE );
				break;
			case 1:
				int value2 = CapturePhotoFragment.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter( fragment, "this$0" );
				fragment.dispatchMessage( CapturePhoto.Msg.OnToggleTorchClicked.INSTANCE );
				break;
			case 2:
				int value3 = CapturePhotoFragment.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter( fragment, "this$0" );
				fragment.dispatchMessage( CapturePhoto.Msg.OnFlipCameraClicked.INSTANCE );
				break;
			case 3:
				int value4 = CapturePhotoFragment.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter( fragment, "this$0" );
				fragment.dispatchMessage( CapturePhoto.Msg.OnBackClicked.INSTANCE );
				break;
			default:
				int value5 = CapturePhotoFragment.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter( fragment, "this$0" );
				// Because this is the default branch, any index above 3 or below 0 ends here.
				fragment.dispatchMessage( CapturePhoto.Msg.OnGalleryClicked.INSTANCE );
				break;
		}
	}
}
