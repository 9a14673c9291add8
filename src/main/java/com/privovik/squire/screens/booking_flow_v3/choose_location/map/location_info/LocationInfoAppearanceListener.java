/*
 * Reacts to list changes by choosing which bottom sheet appearances the helper's behavior offers.
 * An empty new list leaves only the static appearance; a non-empty one offers static plus
 * wrap-content. The behavior is updated only when this choice differs from the appearances it
 * already holds.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info;

import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance;
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior;

import java.util.List;

import lr.Intrinsics;

import lu.a0_2;
import lu.j0_2;
import lu.z_2;

import app.listen.ListChangeListener;

public final class LocationInfoAppearanceListener implements ListChangeListener {
    public final BookingAboutLocationAppearanceHelper helper;

    public LocationInfoAppearanceListener(BookingAboutLocationAppearanceHelper bookingAboutLocationAppearanceHelper) {
        this.helper = bookingAboutLocationAppearanceHelper;
    }

    @Override // app.listen.ListChangeListener
    public final void a(List list, List newList) {
        BookingAboutLocationAppearanceHelper bookingAboutLocationAppearanceHelper = this.helper;
        // With an empty list only the static appearance is offered
        List appearances = newList.isEmpty() ? z_2.b(bookingAboutLocationAppearanceHelper.staticAppearance) : a0_2.g(new BottomSheetAppearance[]{bookingAboutLocationAppearanceHelper.staticAppearance, bookingAboutLocationAppearanceHelper.wrapContentAppearance});
        SquireBottomSheetBehavior squireBottomSheetBehavior = bookingAboutLocationAppearanceHelper.bottomSheetBehavior;
        // The comparison skips the update when the offered appearances are unchanged, so growing
        // or shrinking a non-empty list does not reset the current appearance.
        if (!Intrinsics.areEqual(appearances, squireBottomSheetBehavior.getAppearanceState().getAppearances())) {
            // The appearances are set before the current appearance, so the one chosen next
            // belongs to the set the behavior holds.
            squireBottomSheetBehavior.setAppearances(appearances);
            squireBottomSheetBehavior.setCurrentAppearance((BottomSheetAppearance) j0_2.I(appearances));
        }
    }
}
