/*
 * Reads and writes ProfessionalResponse as JSON. The nested barber object is handed to the
 * BarberResponse adapter obtained from Moshi, so a barber missing its own required fields fails
 * the whole parse. The barber and instagramImages keys are required, while nextAvailableTime may
 * be null or absent. Delegate adapters are looked up once when the adapter is built.
 */
package com.privovik.squire.data.features.barbers.api

import com.privovik.squire.data.features.common.InstagramPhotoResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class ProfessionalResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfessionalResponse>() {
    /**
     * Each name's position is the index that selectName returns, which the numbered branches in
     * fromJson rely on.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "barber",
            "nextAvailableTime",
            "instagramImages",
        )

    val barberResponseAdapter: JsonAdapter<BarberResponse> =
        moshi.adapter(
            BarberResponse::class.java,
            emptySet(),
            "barberResponse",
        )

    /**
     * Moshi has no built-in ZonedDateTime adapter, so building this class needs one registered on
     * the Moshi instance.
     */
    val nextAvailableTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(
            ZonedDateTime::class.java,
            emptySet(),
            "nextAvailableTime",
        )

    /**
     * The element type is built as a parameterised list, so each element is read with the
     * InstagramPhotoResponse adapter.
     */
    val instagramImagesAdapter: JsonAdapter<List<InstagramPhotoResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                InstagramPhotoResponse::class.java,
            ),
            emptySet(),
            "instagramImages",
        )

    /**
     * Nulls are caught in two places. An explicit null for barber or instagramImages throws inside
     * the loop, and a key that never appears throws after endObject.
     */
    override fun fromJson(reader: JsonReader): ProfessionalResponse {
        var barberResponse: BarberResponse? = null
        var nextAvailableTime: ZonedDateTime? = null
        var instagramImages: List<InstagramPhotoResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    barberResponse = barberResponseAdapter.fromJson(reader)
                    if (barberResponse == null) {
                        throw Util.unexpectedNull(
                            "barberResponse",
                            "barber",
                            reader,
                        )
                    }
                }

                // nextAvailableTime is optional, so a null is stored as read.
                1 -> nextAvailableTime = nextAvailableTimeAdapter.fromJson(reader)
                2 -> {
                    instagramImages = instagramImagesAdapter.fromJson(reader)
                    if (instagramImages == null) {
                        throw Util.unexpectedNull(
                            "instagramImages",
                            "instagramImages",
                            reader,
                        )
                    }
                }

                else -> {}
            }
        }
        reader.endObject()
        // Only the two required fields are checked here; nextAvailableTime stays null when absent.
        if (barberResponse == null) {
            throw Util.missingProperty("barberResponse", "barber", reader)
        }
        if (instagramImages == null) {
            throw Util.missingProperty(
                "instagramImages",
                "instagramImages",
                reader,
            )
        }
        // The arguments follow the constructor order of ProfessionalResponse.
        return ProfessionalResponse(barberResponse, nextAvailableTime, instagramImages)
    }

    /**
     * Writes the three keys in options order, passing nextAvailableTime through even when it is
     * null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ProfessionalResponse?,
    ) {
        // A null value is rejected; callers that need null wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("barber")
        barberResponseAdapter.toJson(writer, value_.barberResponse)
        writer.name("nextAvailableTime")
        nextAvailableTimeAdapter.toJson(writer, value_.nextAvailableTime)
        writer.name("instagramImages")
        instagramImagesAdapter.toJson(writer, value_.instagramImages)
        writer.endObject()
    }

    /**
     * The capacity of 42 equals the length of the fixed text.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(ProfessionalResponse)") }
}
