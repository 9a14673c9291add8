/*
 * Empty class with no members or behaviour.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.data

class BookingMapMapper
