/*
 * Converts UpdateSingleApptRequest to and from JSON while honouring the Kotlin default of
 * sendNotifications. fromJson records in a bit mask whether sendNotifications was read. If it was,
 * the plain constructor runs. If it was not, the constructor Kotlin provides for default arguments
 * is found by reflection, cached, and given the mask so it fills in the default. dateTime is
 * required in every case.
 */
package com.privovik.squire.data.features.appointments.api

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

public class UpdateSingleApptRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpdateSingleApptRequest>() {
    private val options: Options = Options.of("dateTime", "sendNotifications")
    private val dateTimeAdapter: JsonAdapter<UtcDateTime> = moshi.adapter(UtcDateTime::class.java,
            emptySet(), "newDateTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE,
            emptySet(), "sendNotifications")

    /**
     * Marked volatile so a constructor looked up on one thread is seen by others. Two threads on
     * their first call may both look it up, and the last write stays.
     */
    @Volatile
    private var constructorCache: Constructor<UpdateSingleApptRequest>? = null

    public override fun fromJson(reader: JsonReader): UpdateSingleApptRequest {
        var dateTime: UtcDateTime? = null
        // false is only a placeholder: when the key is absent, the mask tells the defaults
        // constructor to ignore this value.
        var sendNotifications: Boolean? = false
        // -1 has every bit set, marking each defaultable parameter as not yet supplied.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dateTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newDateTime",
                            "dateTime", reader)
                }

                1 -> {
                    sendNotifications = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sendNotifications", "sendNotifications", reader)
                    // Clears bit 1 (value 2), the bit for the second constructor parameter, so -1
                    // and ~2 gives -3.
                    mask = mask and 2.inv()
                }
            }
        }

        reader.endObject()
        val request: UpdateSingleApptRequest
        // -3 means sendNotifications was read, so a body with dateTime and sendNotifications false
        // builds directly with false. A body with only dateTime leaves the mask at -1 and takes
        // the else branch, which yields true.
        if (mask == -3) {
            request = UpdateSingleApptRequest(dateTime ?: throw Util.missingProperty("newDateTime",
                    "dateTime", reader), sendNotifications!!)
        } else {
            var constructor: Constructor<UpdateSingleApptRequest>? = this.constructorCache

            if (constructor == null) {
                // The default-argument constructor takes the declared parameters, then an int mask
                // and a DefaultConstructorMarker, whose slot is passed as null below.
                constructor = UpdateSingleApptRequest::class.java.getDeclaredConstructor(UtcDateTime::class.java,
                        java.lang.Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this@UpdateSingleApptRequestJsonAdapter.constructorCache = constructor
            }

            var arrayOfObjects = arrayOfNulls<Any>(4)
            arrayOfObjects[0] = dateTime ?: throw Util.missingProperty("newDateTime", "dateTime", reader)
            arrayOfObjects[1] = sendNotifications
            arrayOfObjects[2] = mask
            arrayOfObjects[3] = null

            request = constructor.newInstance(*arrayOfObjects)
        }

        return request
    }

    public override fun toJson(writer: JsonWriter, value: UpdateSingleApptRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateTime")
        dateTimeAdapter.toJson(writer, value.newDateTime)

        writer.name("sendNotifications")
        booleanAdapter.toJson(writer, value.sendNotifications)

        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(UpdateSingleApptRequest)")
    }
}
