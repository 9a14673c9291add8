package com.privovik.common.network.authenticator

import jo.JsonAdapter
import jo.JsonReader
import jo.JsonWriter
import jo.Moshi
import lo.Util
import sc.c_2

class TokenRefreshResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TokenRefreshResponse>() {
  /**
   * Index 0 in options is "token", matching the 0 branch below.
   */
  private val options: c_2 = c_2.b("token")

  private val stringAdapter: JsonAdapter<String> = moshi.b(String::class.java, emptySet(),
      "token")

  override fun b(reader: JsonReader): TokenRefreshResponse {
    reader.c()
    var token: String? = null
    while (reader.f()) {
      when (reader.x(options)) {
        // An explicit JSON null for token throws at once.
        0 -> token = stringAdapter.b(reader) ?: throw Util.j("token", "token",
            reader)
        -1 -> {
          // -1 is a name not in options; it and its value are skipped.
          reader.E()
          reader.L()
        }
      }
    }
    reader.e()
    // A missing token key throws only after the whole object is read.
    return TokenRefreshResponse(
        token = token ?: throw Util.e("token", "token", reader)
    )
  }

  override fun f(writer: JsonWriter, value_: TokenRefreshResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.e("token")
    stringAdapter.f(writer, value_.token)
    writer.d()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TokenRefreshResponse)"
}
