@file:JvmName("CustomerConverter")

package com.privovik.squire.data.features.customers

import com.privovik.common.parsePhone
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.common.Photo
import com.privovik.squire.data.migration.Customer as StoredCustomer

/**
 * The stored (migration) form of the customer in the current form.
 */
fun StoredCustomer.convert(): Customer = Customer(
    id = id,
    userId = userId,
    name = Name(firstName, lastName),
    phone = parsePhone(phone),
    email = email,
    emailVerified = emailVerified == true,
    phoneVerified = phoneVerified == true,
    photos = photos.map { Photo(it.url, it.thumbnail) },
)
