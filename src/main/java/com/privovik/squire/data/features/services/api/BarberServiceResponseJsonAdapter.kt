/*
 * Converts between JSON objects and BarberServiceResponse with Moshi. The constructor asks Moshi
 * for one adapter per value type. fromJson reads the object's names one by one, maps each to an
 * index in a fixed option list, and keeps each value in a nullable local. It builds the response
 * only after the object is closed. Required fields fail on an explicit null while reading and on
 * absence at construction, and optional ones stay null. toJson hands all eight keys to the writer
 * in one fixed order.
 */
package com.privovik.squire.data.features.services.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("UNCHECKED_CAST")
internal class BarberServiceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BarberServiceResponse>() {
  /**
   * selectName returns an index into this list, so the order must match the when branches in
   * fromJson: 0 is id, 4 is desc and 7 is requiresPrepaid.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "cost", "duration",
      "desc", "order", "categories", "requiresPrepaid")

  /**
   * The same adapter reads and writes both id and name, since both are strings.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val costAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "cost")

  private val durationAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "duration")

  /**
   * desc goes through its own String adapter, and fromJson stores its result with no null check,
   * so a JSON null leaves description null.
   */
  private val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * javaObjectType asks for the boxed Integer adapter, so order can be null, unlike duration,
   * which asks for the primitive Int adapter.
   */
  private val orderAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order")

  private val categoriesAdapter: JsonAdapter<List<ServiceCategoryResponse>> =
      moshi.adapter(newParameterizedType(List::class.java, ServiceCategoryResponse::class.java),
      emptySet(), "categories")

  /**
   * This is the boxed Boolean adapter, so requiresPrepaid may be null and then maps to a null
   * isPrepaidOnly.
   */
  private val requiresPrepaidAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isPrepaidOnly")

  /**
   * If a name appears twice, its last value wins, because each branch overwrites its local.
   */
  override fun fromJson(reader: JsonReader): BarberServiceResponse {
    var id: String? = null
    var name: String? = null
    var cost: Long? = null
    var duration: Int? = null
    var description: String? = null
    var order: Int? = null
    var categories: List<ServiceCategoryResponse>? = null
    var requiresPrepaid: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If id is present but null, this throws at once with the reader's path, not later as a
        // missing property.
        0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = idAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> cost = costAdapter.fromJson(reader) ?: throw unexpectedNull("cost", "cost", reader)
        3 -> duration = durationAdapter.fromJson(reader) ?: throw unexpectedNull("duration",
            "duration", reader)
        4 -> description = descriptionAdapter.fromJson(reader)
        5 -> order = orderAdapter.fromJson(reader)
        6 -> categories = categoriesAdapter.fromJson(reader)
        7 -> requiresPrepaid = requiresPrepaidAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName, or the next selectName would read the unknown value as
          // if it were a name.
          reader.skipValue()
        }
      }
    }
    // Missing required fields are caught only after the whole object is read. For example,
    // {"id":"a","name":"b","cost":5} is read to the end and then fails on duration.
    reader.endObject()
    return BarberServiceResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        cost = cost ?: throw missingProperty("cost", "cost", reader),
        duration = duration ?: throw missingProperty("duration", "duration", reader),
        description = description,
        order = order,
        categories = categories,
        isPrepaidOnly = requiresPrepaid
    )
  }

  /**
   * Throws on a null value instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: BarberServiceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    idAdapter.toJson(writer, value_.name)
    writer.name("cost")
    costAdapter.toJson(writer, value_.cost)
    writer.name("duration")
    durationAdapter.toJson(writer, value_.duration)
    // The JSON key names used here differ from some Kotlin names: description is written as desc
    // and isPrepaidOnly as requiresPrepaid.
    writer.name("desc")
    descriptionAdapter.toJson(writer, value_.description)
    writer.name("order")
    orderAdapter.toJson(writer, value_.order)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value_.categories)
    writer.name("requiresPrepaid")
    requiresPrepaidAdapter.toJson(writer, value_.isPrepaidOnly)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BarberServiceResponse)"
}
