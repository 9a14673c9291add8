/*
 * Lowest and highest cost as two raw longs, without a currency.
 */
package com.privovik.squire.data.features.services.storage

class CostRange(@JvmField val min: Long, @JvmField val max: Long)
