/*
 * Provides a Gson that handles Date, LocalDate and ZonedDateTime through the app's own adapters.
 * Every other type uses Gson's built-in handling.
 */
package com.privovik.squire.data.network.di.providers

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.privovik.squire.data.network.serializers.GsonUTCDateAdapter
import com.privovik.squire.data.network.serializers.LocalDateSerializer
import com.privovik.squire.data.network.serializers.ZonedDateTimeSerializer
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider

class GsonProvider @Inject constructor() : Provider<Gson> {
    /**
     * Each call builds a new Gson. registerTypeAdapter matches only the exact class, so a subclass
     * of Date would not use GsonUTCDateAdapter.
     */
    override fun get(): Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, GsonUTCDateAdapter())
        .registerTypeAdapter(LocalDate::class.java, LocalDateSerializer())
        .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeSerializer())
        .create()
}
