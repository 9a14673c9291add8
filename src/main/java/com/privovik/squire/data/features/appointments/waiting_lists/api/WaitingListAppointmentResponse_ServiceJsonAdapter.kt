/*
 * Converts WaitingListAppointmentResponse.Service to and from JSON with Moshi. It reads keys by
 * index against a fixed options table, holds each value in a nullable local, and builds the
 * Service once the object ends. Unlike the appointment adapter, it needs no bit mask or
 * reflection, because Service has no default arguments and its constructor is always called
 * directly. The JSON key requiresPrepaid maps to the isPrepaidOnly property in both directions.
 */
package com.privovik.squire.data.features.appointments.waiting_lists.api

import com.privovik.squire.data.features.appointments.waiting_lists.api.WaitingListAppointmentResponse.Service
import com.privovik.squire.data.features.appointments.waiting_lists.api.WaitingListAppointmentResponse.Service.ServiceTaxItem
import com.squareup.moshi.Types
import java.time.Duration
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

public class WaitingListAppointmentResponse_ServiceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Service>() {
  /**
   * Indices 0 to 10 here must match the branches of fromJson's when, in the same order.
   */
  private val options: Options = Options.of(
    "id",
    "referenceId",
    "name",
    "cost",
    "taxAmount",
    "costWithTaxes",
    "costWithoutTaxes",
    "duration",
    "desc",
    "taxes",
    "requiresPrepaid",
  )

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Shared by referenceId and desc. Its result is kept as is, so a JSON null stays null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "referenceId")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "cost")

  private val durationAdapter: JsonAdapter<Duration> =
      moshi.adapter(Duration::class.java, emptySet(), "duration")

  private val nullableListOfServiceTaxItemAdapter: JsonAdapter<List<ServiceTaxItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ServiceTaxItem::class.java), emptySet(), "taxes")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null comes back as null instead of
   * failing as a primitive boolean read would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPrepaidOnly")

  public override fun toString(): String = "GeneratedJsonAdapter(WaitingListAppointmentResponse.Service)"

  /**
   * Seven properties are required: id, name, the four cost fields and duration. Each throws
   * unexpectedNull on an explicit null and missingProperty if its key never appears. The four
   * optional properties accept both null and absence.
   */
  public override fun fromJson(reader: JsonReader): Service {
    var id: String? = null
    var referenceId: String? = null
    var name: String? = null
    var cost: Long? = null
    var taxAmount: Long? = null
    var costWithTaxes: Long? = null
    var costWithoutTaxes: Long? = null
    var duration: Duration? = null
    var desc: String? = null
    var taxes: List<ServiceTaxItem>? = null
    var requiresPrepaid: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped along with their values, so extra server fields are tolerated.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> referenceId = nullableStringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> cost = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost", reader)
        4 -> taxAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxAmount",
            "taxAmount", reader)
        5 -> costWithTaxes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costWithTaxes",
            "costWithTaxes", reader)
        6 -> costWithoutTaxes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costWithoutTaxes",
            "costWithoutTaxes", reader)
        7 -> duration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        8 -> desc = nullableStringAdapter.fromJson(reader)
        9 -> taxes = nullableListOfServiceTaxItemAdapter.fromJson(reader)
        10 -> requiresPrepaid = nullableBooleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Required checks run in parameter order. With both name and cost missing, name is reported,
    // because it comes first.
    return Service(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        referenceId = referenceId,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
        taxAmount = taxAmount ?: throw Util.missingProperty("taxAmount", "taxAmount", reader),
        costWithTaxes = costWithTaxes ?: throw Util.missingProperty("costWithTaxes", "costWithTaxes",
            reader),
        costWithoutTaxes = costWithoutTaxes ?: throw Util.missingProperty("costWithoutTaxes",
            "costWithoutTaxes", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        desc = desc,
        taxes = taxes,
        isPrepaidOnly = requiresPrepaid,
    )
  }

  /**
   * A null Service cannot be written directly; wrap the adapter with nullSafe() for that. Every
   * key, including the nullable ones, is passed to its adapter in declaration order.
   */
  public override fun toJson(writer: JsonWriter, value_: Service?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("referenceId")
    nullableStringAdapter.toJson(writer, value_.referenceId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("cost")
    longAdapter.toJson(writer, value_.cost)
    writer.name("taxAmount")
    longAdapter.toJson(writer, value_.taxAmount)
    writer.name("costWithTaxes")
    longAdapter.toJson(writer, value_.costWithTaxes)
    writer.name("costWithoutTaxes")
    longAdapter.toJson(writer, value_.costWithoutTaxes)
    writer.name("duration")
    durationAdapter.toJson(writer, value_.duration)
    writer.name("desc")
    nullableStringAdapter.toJson(writer, value_.desc)
    writer.name("taxes")
    nullableListOfServiceTaxItemAdapter.toJson(writer, value_.taxes)
    writer.name("requiresPrepaid")
    nullableBooleanAdapter.toJson(writer, value_.isPrepaidOnly)
    writer.endObject()
  }
}
