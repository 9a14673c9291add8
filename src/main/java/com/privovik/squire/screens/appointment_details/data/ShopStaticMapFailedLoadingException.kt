package com.privovik.squire.screens.appointment_details.data

/** Reported when the shop's static map image cannot be loaded. */
class ShopStaticMapFailedLoadingException(shopId: String, shopName: String) :
    Exception("Static map failed to load for shop $shopId ($shopName)")
