/*
 * One assignment of a service to an assignee, with optional duration and cost, under JSON names
 * prefixed "assignment".
 */
package com.privovik.squire.data.features.services.storage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration

@JsonClass(generateAdapter = true)
class ServiceAssignment(
    @Json(name = "assignmentDuration") val duration: Duration? = null,
    @Json(name = "assignmentCost") val cost: Long? = null,
    @Json(name = "assignmentAssigneeId") val assigneeId: String,
    @Json(name = "assignmentServiceId") val serviceId: String
)
