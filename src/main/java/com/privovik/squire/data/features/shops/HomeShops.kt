package com.privovik.squire.data.features.shops

/**
 * The shops of the home list; message is the server's line about the result.
 */
data class HomeShops(
    val message: String,
    val shops: List<Shop>?,
)
