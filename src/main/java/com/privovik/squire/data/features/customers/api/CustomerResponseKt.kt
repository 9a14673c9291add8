/*
 * Copies a domain Customer into a migration Customer. The phone is converted with toE164 and each
 * photo becomes a CustomerPhoto; gender is always set to null.
 */
package com.privovik.squire.data.features.customers.api

import com.privovik.common.toE164
import com.privovik.squire.data.migration.Customer
import com.privovik.squire.data.migration.CustomerPhoto
import java.util.Date

internal fun toMigrationCustomer(customer: com.privovik.squire.data.features.customers.Customer) = Customer().also { new ->
  new.id = customer.id
  new.firstName = customer.name.firstName
  new.lastName = customer.name.lastName
  new.phone = customer.phone?.toE164()
  new.email = customer.email
  new.gender = null
  new.emailVerified = customer.emailVerified
  new.phoneVerified = customer.phoneVerified
  new.photos = customer.photos.map { photo ->
    CustomerPhoto().also {
      // the photo's url doubles as its id
      it.id = photo.url
      it.url = photo.url
      it.thumbnail = photo.thumbnailUrl
      // createdAt holds the moment of conversion, not a value taken from the source photo.
      it.createdAt = Date()
    }
  }
}
