/*
 * Runs one stored no-argument callback on click; type 0 and every other type both invoke it,
 * differing only in the parameter name reported when the callback is null.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmActionClickListener implements View.OnClickListener {

	public final int type;
	public final Function0 action;

	public ConfirmActionClickListener(int type, Function0 action) {
		this.type = type;
		this.action = action;
	}

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0:
				Function0 callback = this.action;
				// checkNotNullParameter throws before invoke if action is null.
				Intrinsics.checkNotNullParameter(callback, "$onClick");
				callback.invoke();
				return;
			default:
				Function0 callback3 = this.action;
				Intrinsics.checkNotNullParameter(callback3, "$onAddCodeClick");
				callback3.invoke();
		}
	}
}
