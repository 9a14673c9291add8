/*
 * Holds the device-token request body, which Moshi reads and writes through
 * SetDeviceTokenRequestJsonAdapter under these three JSON names.
 */
package com.privovik.notifications.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetDeviceTokenRequest(
    @Json(name = "deviceToken")
    val deviceToken: String,
    @Json(name = "deviceType")
    val deviceType: String,
    @Json(name = "bundleIdentifier")
    val bundleIdentifier: String,
)
