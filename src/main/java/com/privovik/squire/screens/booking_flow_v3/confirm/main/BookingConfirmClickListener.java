/*
 * Routes a click on the booking confirmation screen to one of two fragment actions: type 0 hides
 * the keyboard, and any other type runs the fragment's backButtonCallback3.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BookingConfirmClickListener implements View.OnClickListener {

	/**
	 * Set once in the constructor; only 0 is tested, so 1, 2 or -1 all take the back path.
	 */
	public final int type;
	public final BookingConfirmFragment fragment;

	public BookingConfirmClickListener(BookingConfirmFragment fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		int type = this.type;
		BookingConfirmFragment fragment = this.fragment;
		switch (type) {
			case 0:
				BookingConfirmFragment.Companion companion = BookingConfirmFragment.companion;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// The fragment parameter is checked before use, so a listener built with a null
				// fragment throws here instead of reaching hideKeyboard.
				fragment.hideKeyboard();
				return;
			default:
				BookingConfirmFragment.Companion companion2 = BookingConfirmFragment.companion;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				fragment.backButtonCallback3.invoke();
		}
	}
}
