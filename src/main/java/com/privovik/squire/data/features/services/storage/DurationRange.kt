package com.privovik.squire.data.features.services.storage

import java.time.Duration

/**
 * Embedded in ServiceEntity with prefix "durationRange", so it is stored as the
 * durationRangeMin and durationRangeMax columns.
 */
class DurationRange(@JvmField val min: Duration, @JvmField val max: Duration)
