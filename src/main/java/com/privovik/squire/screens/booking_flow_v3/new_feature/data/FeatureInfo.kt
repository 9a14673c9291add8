package com.privovik.squire.screens.booking_flow_v3.new_feature.data

import com.privovik.resources.Text

/** The texts the modal shows for one feature. */
data class FeatureInfo(
    val type: NewFeatureType,
    val title: Text,
    val description: Text,
    val button: Text,
)
