package com.privovik.squire.data.features.services.storage

/**
 * Embedded with prefix "category_", so it is stored as the category_id and category_name columns.
 */
class ServiceCategory(@JvmField val id: String, @JvmField val name: String)
