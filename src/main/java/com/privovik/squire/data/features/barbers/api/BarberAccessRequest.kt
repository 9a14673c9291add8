/*
 * Carries the passcode a customer types for a barber, sent as the JSON field passcode.
 */
package com.privovik.squire.data.features.barbers.api

import com.squareup.moshi.Json

data class BarberAccessRequest(@Json(name = "passcode") val passcode: String)
