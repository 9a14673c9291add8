/*
 * Declares an empty Toothpick module that takes the cart fragment and registers nothing.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2

import toothpick.config.Module

class BookingCartV2Module(fragment: BookingCartV2BottomSheetFragment) : Module()
