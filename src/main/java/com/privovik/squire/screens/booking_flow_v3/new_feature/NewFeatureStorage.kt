package com.privovik.squire.screens.booking_flow_v3.new_feature

import com.privovik.squire.screens.booking_flow_v3.new_feature.data.NewFeatureType

/** Remembers which new features the customer was already shown. */
interface NewFeatureStorage {
    fun clear()

    fun isGroupAppointmentSeen(): Boolean

    fun markSeen(newFeatureType: NewFeatureType)
}
