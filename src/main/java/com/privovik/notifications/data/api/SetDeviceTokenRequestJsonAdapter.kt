/*
 * Converts SetDeviceTokenRequest to and from JSON for Moshi, reading and writing all three string
 * fields through one shared String adapter. fromJson matches keys by their index in options, and
 * toJson writes the keys in a fixed order.
 */
package com.privovik.notifications.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetDeviceTokenRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetDeviceTokenRequest>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, matching the when branches in fromJson,
   * so reordering these names without reordering the branches would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceToken", "deviceType", "bundleIdentifier")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "deviceToken")

  override fun fromJson(reader: JsonReader): SetDeviceTokenRequest {
    return with(reader) {
      beginObject()
      // Each field starts null so that a missing key can be detected after the loop; if a key
      // appears twice, the last value wins.
      var deviceToken: String? = null
      var deviceType: String? = null
      var bundleIdentifier: String? = null
      while (hasNext()) {
        when (selectName(options)) {
          // An explicit JSON null for any of the three fields throws here rather than being
          // stored.
          0 -> deviceToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceToken", "deviceToken", reader)
          1 -> deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType", "deviceType", reader)
          2 -> bundleIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bundleIdentifier", "bundleIdentifier", reader)
          -1 -> {
            // Unknown name, ignored
            skipName()
            // skipName consumes the unmatched key, then skipValue discards its whole value,
            // including nested objects or arrays, so the loop resumes at the next key.
            skipValue()
          }
        }
      }
      endObject()
      // Any key absent from the object throws here, after endObject; for example,
      // {"deviceToken":"a","deviceType":"b"} fails on bundleIdentifier.
      SetDeviceTokenRequest(
          deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader),
          deviceType = deviceType ?: throw Util.missingProperty("deviceType", "deviceType", reader),
          bundleIdentifier = bundleIdentifier ?: throw Util.missingProperty("bundleIdentifier", "bundleIdentifier", reader)
      )

    }
    
  }

  override fun toJson(writer: JsonWriter, value: SetDeviceTokenRequest?) {
    // Null values are rejected outright; callers that need nulls must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    with(writer) {
      beginObject()
      name("deviceToken")
      stringAdapter.toJson(this, value.deviceToken)
      name("deviceType")
      stringAdapter.toJson(this, value.deviceType)
      name("bundleIdentifier")
      stringAdapter.toJson(this, value.bundleIdentifier)
      endObject()
    }
  }

  /**
   * The capacity of 43 equals the length of the appended text, so the builder never has to grow.
   */
  override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(SetDeviceTokenRequest)") }
}
