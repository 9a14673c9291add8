/*
 * Dismisses the new-feature bottom sheet on click; all three type branches do the same thing, so
 * type never changes the outcome.
 */
package com.privovik.squire.screens.booking_flow_v3.new_feature;

import android.view.View;

import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetWrapperFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NewFeatureDismissClickListener implements View.OnClickListener {

	public final int type;
	public final NewFeatureFragment fragment;

	public NewFeatureDismissClickListener(NewFeatureFragment fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		int type = this.type;
		// The field is read through BottomSheetWrapperFragment, to which NewFeatureFragment is
		// assignable, so dismiss() resolves on that type.
		BottomSheetWrapperFragment fragment = this.fragment;
		switch (type) {
			case 0:
				NewFeatureFragment.Companion companion = NewFeatureFragment.Companion;
				// A null fragment makes checkNotNullParameter throw before dismiss is reached.
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				fragment.dismiss();
				return;
			case 1:
				NewFeatureFragment.Companion companion2 = NewFeatureFragment.Companion;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				fragment.dismiss();
				return;
			default:
				NewFeatureFragment.Companion companion3 = NewFeatureFragment.Companion;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				fragment.dismiss();
		}
	}
}
