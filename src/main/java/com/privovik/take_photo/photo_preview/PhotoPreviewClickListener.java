/*
 * Handles clicks on the photo preview screen: each instance holds the fragment and a fixed index,
 * and onClick sends a PhotoPreview.Msg through the fragment's dispatchMessage. Two indexes send
 * the back message. The rest measure the viewfinder and the photo image view at click time and
 * send the use-photo message with that crop data.
 */
package com.privovik.take_photo.photo_preview;

import android.graphics.Rect;
import android.view.View;

import com.privovik.take_photo.capture_photo.ViewFinderView;

import dv.w_2;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoPreviewClickListener implements View.OnClickListener
{

	// =============================================================================================
	// Fields
	// =============================================================================================

	public final int index;
	public final PhotoPreviewFragment fragment;

	// =============================================================================================
	// Constructor
	// =============================================================================================

	public PhotoPreviewClickListener( PhotoPreviewFragment fragment, int index )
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

		// indexes 0 and 1 go back, anything else uses the photo cropped to the view finder
		switch ( index )
		{
			case 0:
				w_2[] references = PhotoPreviewFragment.delegatedProperties;
				Intrinsics.checkNotNullParameter( fragment, "this$0" );
				fragment.dispatchMessage( PhotoPreview.Msg.OnBackClicked.INSTANCE );
				break;
			case 1:
				w_2[] references1 = PhotoPreviewFragment.delegatedProperties;
				Intrinsics.checkNotNullParameter( fragment, "this$0" );
				fragment.dispatchMessage( PhotoPreview.Msg.OnBackClicked.INSTANCE );
				break;
			default:
				w_2[] references2 = PhotoPreviewFragment.delegatedProperties;
				Intrinsics.checkNotNullParameter( fragment, "this$0" );

				ViewFinderView viewFinderView = fragment.getViewFinder();
				// Spans the full viewfinder width from x 0 and takes the top and bottom from the
				// viewfinder's fields, truncated to int. With a width of 1080, top of 300.6 and
				// bottom of 1500.2, the rect is 0, 300, 1080, 1500.
				Rect rect = new Rect( 0, (int)viewFinderView.top, viewFinderView.getWidth(), (int)viewFinderView.bottom );

				// Carries the image view's current width and height alongside the four crop edges,
				// all measured at the moment of the click.
				CropInfo cropInfo = new CropInfo( fragment.getPhotoImageView().getWidth(),
						fragment.getPhotoImageView().getHeight(),
						rect.left,
						rect.top,
						rect.right,
						rect.bottom );

				// A new message object is built on each click, unlike the shared back message.
				fragment.dispatchMessage( new PhotoPreview.Msg.OnUsePhotoClicked( cropInfo ) );
				break;
		}
	}
}
