/*
 * Customer record as the customers API returns it. id is the only field that must be present and
 * non-null, and photos falls back to an empty list when the key is absent. toCustomer maps the
 * record into the domain Customer.
 */
package com.privovik.squire.data.features.customers.api

import com.privovik.common.parsePhone
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.common.PhotoResponse
import com.privovik.squire.data.features.customers.Customer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerResponse(
    @Json(name = "id") val id: String,
    @Json(name = "userId") val userId: String?,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "phoneVerified") val phoneVerified: Boolean?,
    @Json(name = "email") val email: String?,
    @Json(name = "emailVerified") val emailVerified: Boolean?,
    @Json(name = "photos") val photos: List<PhotoResponse> = emptyList(),
    @Json(name = "gender") val gender: String?
) {
    
  /**
   * Null verification flags become false, and the phone string goes through parsePhone only when
   * it is present. gender is not passed on. For example, phoneVerified = null yields phoneVerified
   * = false.
   */
  fun toCustomer() = Customer(
      id = id,
      userId = userId,
      name = Name(firstName, lastName),
      phone = phone?.let(::parsePhone),
      email = email,
      emailVerified = emailVerified ?: false,
      phoneVerified = phoneVerified ?: false,
      photos = photos.map { it.toPhoto() }
  )
}
