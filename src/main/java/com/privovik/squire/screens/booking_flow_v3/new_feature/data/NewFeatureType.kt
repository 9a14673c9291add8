package com.privovik.squire.screens.booking_flow_v3.new_feature.data

/** The features announced with the new-feature modal. */
enum class NewFeatureType {
    GroupAppointment,
}
