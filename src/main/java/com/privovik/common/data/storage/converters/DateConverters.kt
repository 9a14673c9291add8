@file:JvmName("DateConvertersKt")

package com.privovik.common.data.storage.converters

import java.time.ZoneId
import java.time.ZoneOffset

/** Stored date-times are read back in this zone; they are written in UTC, so it is UTC too. */
@JvmField
val SCHEDULER_TIMEZONE_ID: ZoneId = ZoneOffset.UTC
