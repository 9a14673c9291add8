/*
 * Serializes NotificationSettingsRequest as an object with three nested channel objects. Each
 * nested value is delegated to the adapter moshi resolves for NotificationChannelsRequest, so the
 * inner three-flag rules apply inside every event. fromJson requires all three events to be
 * present and non-null. toJson writes cancel, confirm and reschedule in that fixed order.
 */
package com.privovik.squire.data.features.customers.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationSettingsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationSettingsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cancel", "confirm", "reschedule")

  /**
   * One adapter instance is reused for all three fields because they share a type. The "cancel"
   * label only appears in lookup errors.
   */
  private val notificationChannelsRequestAdapter: JsonAdapter<NotificationChannelsRequest> =
      moshi.adapter(NotificationChannelsRequest::class.java, emptySet(), "cancel")

  override fun fromJson(reader: JsonReader): NotificationSettingsRequest {
    var cancel: NotificationChannelsRequest? = null
    var confirm: NotificationChannelsRequest? = null
    var reschedule: NotificationChannelsRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The nested adapter consumes the whole inner object. An inner failure, such as
        // "cancel":{"push":true} lacking email and phone, propagates before any later key is read.
        0 -> cancel = notificationChannelsRequestAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cancel", "cancel", reader)
        1 -> confirm = notificationChannelsRequestAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("confirm", "confirm", reader)
        2 -> reschedule = notificationChannelsRequestAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("reschedule", "reschedule", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the value keeps the reader aligned on the next key even
          // when the unknown value is itself an object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three events must appear; for example, supplying only cancel and confirm throws
    // missingProperty for reschedule.
    return NotificationSettingsRequest(
        cancel = cancel ?: throw Util.missingProperty("cancel", "cancel", reader),
        confirm = confirm ?: throw Util.missingProperty("confirm", "confirm", reader),
        reschedule = reschedule ?: throw Util.missingProperty("reschedule", "reschedule", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationSettingsRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cancel")
    // Each nested value is written as a full object by the channels adapter between the name and
    // the next key.
    notificationChannelsRequestAdapter.toJson(writer, value_.cancel)
    writer.name("confirm")
    notificationChannelsRequestAdapter.toJson(writer, value_.confirm)
    writer.name("reschedule")
    notificationChannelsRequestAdapter.toJson(writer, value_.reschedule)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NotificationSettingsRequest)"
}
