/*
 * Pairs a Barber with a Shop held beside it, separate from the barber's own nullable shop field.
 */
package com.privovik.squire.data.features.barbers

import com.privovik.squire.data.features.shops.Shop

data class BarberWithShop(val barber: Barber, val shop: Shop)
