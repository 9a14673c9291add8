/*
 * Toothpick module for this screen that declares no bindings of its own.
 */
package com.privovik.squire.screens.booking_flow_v3.promo

import toothpick.config.Module

class BookingPromoCodeModule(fragment: BookingPromoCodeFragment) : Module()
