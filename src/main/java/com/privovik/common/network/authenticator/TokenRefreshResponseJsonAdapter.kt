/*
 * Moshi adapter that reads and writes TokenRefreshResponse as a JSON object with one string field,
 * token. fromJson walks the object's keys, keeps token, skips everything else and then builds the
 * response. toJson writes that same single field.
 */
package com.privovik.common.network.authenticator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenRefreshResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TokenRefreshResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun fromJson(reader: JsonReader): TokenRefreshResponse {
    reader.beginObject()
    var token: String? = null
    while (reader.hasNext()) {
      // selectName gives 0 for token and -1 for any other key. A repeated token key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TokenRefreshResponse(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TokenRefreshResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TokenRefreshResponse)"
}
