/*
 * Converts between JSON objects and ShopServiceResponse with Moshi. It follows the same
 * read-then-build pattern as the barber adapter and adds three keys: costRange, durationRange and
 * assignments. Range and Assignment values are handed to whatever adapters Moshi supplies for
 * those types. fromJson gathers all eleven values into nullable locals, skips unknown names, and
 * then checks six required fields while building the result. toJson hands every key to the writer
 * in a fixed order.
 */
package com.privovik.squire.data.features.services.api

import com.privovik.squire.data.features.services.api.ShopServiceResponse.Assignment
import com.privovik.squire.data.features.services.api.ShopServiceResponse.Range
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("UNCHECKED_CAST")
internal class ShopServiceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShopServiceResponse>() {
  /**
   * selectName returns positions in this list: 0–7 match the barber fields, 8 is costRange, 9 is
   * durationRange and 10 is assignments. The when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "cost", "duration",
      "desc", "order", "categories", "requiresPrepaid", "costRange", "durationRange", "assignments")

  /**
   * The same adapter serves both id and name.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val costAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "cost")

  private val durationAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "duration")

  private val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * The boxed Integer adapter lets order be null. duration uses the primitive Int adapter instead.
   */
  private val orderAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order")

  private val categoriesAdapter: JsonAdapter<List<ServiceCategoryResponse>> =
      moshi.adapter(newParameterizedType(List::class.java, ServiceCategoryResponse::class.java),
      emptySet(), "categories")

  private val requiresPrepaidAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isPrepaidOnly")

  /**
   * One Range adapter is used for both costRange and durationRange.
   */
  private val rangeAdapter: JsonAdapter<Range> = moshi.adapter(Range::class.java, emptySet(),
      "costRange")

  /**
   * A List of Assignment, with each element delegated to Moshi's Assignment adapter.
   */
  private val assignmentsAdapter: JsonAdapter<List<Assignment>> =
      moshi.adapter(newParameterizedType(List::class.java, Assignment::class.java), emptySet(),
          "assignments")

  /**
   * If a name appears twice, its last value wins, because each branch overwrites its local.
   */
  override fun fromJson(reader: JsonReader): ShopServiceResponse {
    var id: String? = null
    var name: String? = null
    var cost: Long? = null
    var duration: Int? = null
    var description: String? = null
    var order: Int? = null
    var categories: List<ServiceCategoryResponse>? = null
    var requiresPrepaid: Boolean? = null
    var costRange: Range? = null
    var durationRange: Range? = null
    var assignments: List<Assignment>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = idAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> cost = costAdapter.fromJson(reader) ?: throw unexpectedNull("cost", "cost", reader)
        3 -> duration = durationAdapter.fromJson(reader) ?: throw unexpectedNull("duration",
            "duration", reader)
        4 -> description = descriptionAdapter.fromJson(reader)
        5 -> order = orderAdapter.fromJson(reader)
        6 -> categories = categoriesAdapter.fromJson(reader)
        7 -> requiresPrepaid = requiresPrepaidAdapter.fromJson(reader)
        // A range given as JSON null throws here. A range that is absent fails only at
        // construction.
        8 -> costRange = rangeAdapter.fromJson(reader) ?: throw unexpectedNull("costRange",
            "costRange", reader)
        9 -> durationRange = rangeAdapter.fromJson(reader) ?: throw unexpectedNull("durationRange",
            "durationRange", reader)
        // assignments has no null check, so an absent key and a JSON null both leave it null.
        10 -> assignments = assignmentsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name keeps the reader aligned on the next property.
          reader.skipValue()
        }
      }
    }
    // Required values are checked only after the object is fully read. For example, an object with
    // every core field but no durationRange is consumed up to the closing brace and then throws
    // missingProperty for durationRange.
    reader.endObject()
    return ShopServiceResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        cost = cost ?: throw missingProperty("cost", "cost", reader),
        duration = duration ?: throw missingProperty("duration", "duration", reader),
        description = description,
        order = order,
        categories = categories,
        isPrepaidOnly = requiresPrepaid,
        costRange = costRange ?: throw missingProperty("costRange", "costRange", reader),
        durationRange = durationRange ?: throw missingProperty("durationRange", "durationRange",
            reader),
        assignments = assignments
    )
  }

  /**
   * Throws on a null value instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ShopServiceResponse?) {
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
    writer.name("desc")
    descriptionAdapter.toJson(writer, value_.description)
    writer.name("order")
    orderAdapter.toJson(writer, value_.order)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value_.categories)
    writer.name("requiresPrepaid")
    requiresPrepaidAdapter.toJson(writer, value_.isPrepaidOnly)
    // Both ranges go through the same rangeAdapter, under different keys.
    writer.name("costRange")
    rangeAdapter.toJson(writer, value_.costRange)
    writer.name("durationRange")
    rangeAdapter.toJson(writer, value_.durationRange)
    writer.name("assignments")
    assignmentsAdapter.toJson(writer, value_.assignments)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ShopServiceResponse)"
}
