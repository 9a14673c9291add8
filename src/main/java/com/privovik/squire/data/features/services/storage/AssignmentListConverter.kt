/*
 * Room type converters that store a nullable list of ServiceAssignment as one JSON text column and
 * read it back, using a Moshi list adapter that encodes Duration through DurationJsonAdapter.
 */
package com.privovik.squire.data.features.services.storage

import androidx.room.TypeConverter
import com.privovik.common.network.adapters.DurationJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Duration

class AssignmentListConverter {
    /**
     * Built once per converter instance; nullSafe lets a JSON null read back as a null list.
     */
    @JvmField
    val listAdapter: JsonAdapter<List<ServiceAssignment>> =
        Moshi.Builder()
            .add(Duration::class.java, DurationJsonAdapter())
            .build()
            .adapter<List<ServiceAssignment>>(Types.newParameterizedType(List::class.java, ServiceAssignment::class.java))
            .nullSafe()

    @TypeConverter
    fun listToSleepString(assignments: List<ServiceAssignment>?): String? {
        return if (assignments != null) {
            listAdapter.toJson(assignments)
        } else {
            null
        }
    }

    @TypeConverter
    fun sleepStringToList(value: String?): List<ServiceAssignment>? {
        return if (value != null) {
            listAdapter.fromJson(value)
        } else {
            null
        }
    }
}
