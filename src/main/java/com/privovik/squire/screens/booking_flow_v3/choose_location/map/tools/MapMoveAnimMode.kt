package com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools

/** How the map camera gets to a new position: jump, or the map's default animation. */
enum class MapMoveAnimMode { NO_ANIM, ANIM_DEFAULT }
