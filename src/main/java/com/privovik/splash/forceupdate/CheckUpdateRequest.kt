/*
 * Body of the version check request: platform, application id and version strings, each required
 * and non-null.
 */
package com.privovik.splash.forceupdate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckUpdateRequest(
	@Json(name = "platform")
	val platform: String,
	@Json(name = "applicationId")
	val applicationId: String,
	@Json(name = "version")
	val version: String,
)
