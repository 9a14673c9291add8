/*
 * Declares a Toothpick module for the booking cart bottom sheet; it registers no bindings.
 */
package com.privovik.squire.screens.booking_flow_v3.cart

import toothpick.config.Module

class BookingCartModule(fragment: BookingCartBottomSheetFragment): Module() {
}
