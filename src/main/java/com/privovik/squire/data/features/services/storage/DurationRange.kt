package com.privovik.squire.data.features.services.storage

import java.time.Duration

/**
 * Embedded in ServiceEntity with prefix "duration_range_", so it is stored as the
 * duration_range_minDuration and duration_range_maxDuration columns.
 */
class DurationRange(@JvmField val min: Duration, @JvmField val max: Duration)
