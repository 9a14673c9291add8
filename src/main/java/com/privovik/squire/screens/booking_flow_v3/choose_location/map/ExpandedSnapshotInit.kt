/*
 * Supplies null as the initial value for an expanded map snapshot bitmap.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import android.graphics.Bitmap

internal val expandedSnapshotInit: () -> Bitmap? = { null }
