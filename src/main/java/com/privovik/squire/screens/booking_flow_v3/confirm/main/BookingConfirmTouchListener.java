/*
 * Holds one of four touch behaviours, picked by type, and casts target to the type that behaviour
 * expects, so pairing a type with the wrong target throws ClassCastException on the first touch.
 * Cases 1 and 2 always return false, leaving the event unconsumed for the view's other handlers;
 * cases 0 and 3 return whatever their delegate decides.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;
import com.google.android.material.textfield.d_2;

import balloon.p_2;

import g5.o_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BookingConfirmTouchListener implements View.OnTouchListener {

	public final int type;
	public final Object target;

	public BookingConfirmTouchListener(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (this.type) {
			case 0:
				o_2 gestureListener = (o_2) this.target;
				BookingConfirmFragment.Companion companion = BookingConfirmFragment.companion;
				Intrinsics.checkNotNullParameter(gestureListener, "$gestureListener");
				return gestureListener.a(event);
			case 1:
				SearchView searchView = (SearchView) this.target;
				int searchViewConstant = SearchView.t0;
				// f() is called only when g() reports true, and the touch is never consumed either
				// way.
				if (searchView.g()) {
					searchView.f();
				}
				return false;
			case 2:
				d_2 dropdownDelegate = (d_2) this.target;
				dropdownDelegate.getClass();
				// Only finger-up acts; for example, a gap of 120 ms since the stored time keeps m
				// as it is, while 450 ms, or a negative gap after a wall-clock change, clears it
				// before u() runs.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Time since the dropdown was last toggled; outside 0..300 ms the state is reset
					long elapsed = System.currentTimeMillis() - dropdownDelegate.o;
					if (elapsed < 0L || elapsed > 300L) {
						dropdownDelegate.m = false;
					}
					dropdownDelegate.u();
					dropdownDelegate.m = true;
					dropdownDelegate.o = System.currentTimeMillis();
				}
				return false;
			default:
				Function2 touchHandler = (Function2) this.target;
				int touchOwnerConstant = p_2.W;
				Intrinsics.checkNotNullParameter(touchHandler, "$tmp0");
				// The Boolean is unboxed here, so a handler returning null throws
				// NullPointerException.
				return ((Boolean) touchHandler.invoke(v, event));
		}
	}
}
