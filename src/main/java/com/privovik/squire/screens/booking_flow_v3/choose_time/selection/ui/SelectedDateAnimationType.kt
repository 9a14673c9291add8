package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

/** How the selected day's background appears: drawn in, drawn out, or still. */
enum class SelectedDateAnimationType { SHOW, HIDE, Idle }
