/*
 * Supplies null as the initial value for the minimized-mode parent view.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import android.view.ViewGroup

internal val minimizedModeParentViewInit: () -> ViewGroup? = { null }
