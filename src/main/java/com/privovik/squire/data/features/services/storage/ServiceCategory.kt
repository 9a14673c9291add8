package com.privovik.squire.data.features.services.storage

/**
 * Embedded with prefix "category", so it is stored as the categoryId and categoryName columns.
 */
class ServiceCategory(@JvmField val id: String, @JvmField val name: String)
