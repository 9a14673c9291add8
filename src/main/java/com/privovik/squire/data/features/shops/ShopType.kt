package com.privovik.squire.data.features.shops

/**
 * How barbers work at a shop: renting a chair, or on commission.
 */
enum class ShopType { Rental, Commission, Unknown }
