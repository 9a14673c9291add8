package com.privovik.squire.data.features.appointments.api

import com.privovik.common.time.UtcDateTime
import jo.JsonAdapter
import jo.JsonReader
import jo.JsonWriter
import jo.Moshi
import lo.Util
import lu.EmptySet
import sc.Options
import java.lang.reflect.Constructor

public class UpdateSingleApptRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpdateSingleApptRequest>() {
    private val options: Options = Options.of("dateTime", "sendNotifications")
    private val dateTimeAdapter: JsonAdapter<UtcDateTime> = moshi.adapter(UtcDateTime::class.java,
            EmptySet, "newDateTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE,
            EmptySet, "sendNotifications")

    /**
     * The reflective lookup is done once and reused; racing threads may each look it up and store
     * an equivalent constructor.
     */
    @Volatile
    private var constructorCache: Constructor<UpdateSingleApptRequest>? = null

    public override fun fromJson(reader: JsonReader): UpdateSingleApptRequest {
        var dateTime: UtcDateTime? = null
        // false is only a placeholder, ignored when the default is applied through the mask.
        var sendNotifications: Boolean? = false
        // Each set bit marks a parameter still taking its Kotlin default; -1 starts with every bit
        // set.
        var mask = -1
        reader.c()
        while (reader.f()) {
            when (reader.x(options)) {
                -1 -> {
                    reader.E()
                    reader.L()
                }
                0 -> {
                    dateTime = dateTimeAdapter.fromJson(reader) ?: throw Util.j("newDateTime",
                            "dateTime", reader)
                }

                1 -> {
                    sendNotifications = booleanAdapter.fromJson(reader) ?: throw Util.j(
                            "sendNotifications", "sendNotifications", reader)
                    // sendNotifications is parameter 1, so its bit is 2: -1 and not 2 gives -3.
                    mask = mask and 2.inv()
                }
            }
        }

        reader.e()
        val request: UpdateSingleApptRequest
        // -3 means every defaulted parameter was supplied, so the plain constructor is used
        // without reflection.
        if (mask == -3) {
            request = UpdateSingleApptRequest(dateTime ?: throw Util.e("newDateTime",
                    "dateTime", reader), sendNotifications!!)
        } else {
            var constructor: Constructor<UpdateSingleApptRequest>? = this.constructorCache

            if (constructor == null) {
                // Declared parameters first, then the int mask, then a trailing argument that is
                // passed as null.
                constructor = UpdateSingleApptRequest::class.java.getDeclaredConstructor(UtcDateTime::class.java,
                        java.lang.Boolean.TYPE, Integer.TYPE, Util.c)
                this@UpdateSingleApptRequestJsonAdapter.constructorCache = constructor
            }

            var arrayOfObjects = arrayOfNulls<Any>(4)
            // dateTime has no default, so it is required on both paths.
            arrayOfObjects[0] = dateTime ?: throw Util.e("newDateTime", "dateTime", reader)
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
        writer.c()
        writer.e("dateTime")
        dateTimeAdapter.toJson(writer, value.newDateTime)

        writer.e("sendNotifications")
        booleanAdapter.toJson(writer, value.sendNotifications)

        writer.d()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(UpdateSingleApptRequest)")
    }
}
