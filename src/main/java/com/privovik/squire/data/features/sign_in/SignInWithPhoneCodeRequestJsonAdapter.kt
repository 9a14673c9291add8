package com.privovik.squire.data.features.sign_in

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Reads and writes SignInWithPhoneCodeRequest as JSON. Keys are matched by their position in
 * options, each optional key that appears clears one bit in a mask, and the mask chooses between
 * the primary constructor and a cached reflective constructor that fills in defaults.
 */
class SignInWithPhoneCodeRequestJsonAdapter(
	moshi: Moshi
) : JsonAdapter<SignInWithPhoneCodeRequest>() {
	/**
	 * selectName returns the index of a name in this list, and the when branches in fromJson rely
	 * on that order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("customerId",
			"phoneVerificationToken", "email", "phone", "lastName")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"customerId")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "email")

	/**
	 * This stays null until a read misses an optional key, and it is volatile so the cached
	 * constructor is visible across threads.
	 */
	@Volatile
	private var constructorCache: Constructor<SignInWithPhoneCodeRequest>? = null

	override fun toString(): String = buildString(48) {
		append("GeneratedJsonAdapter(").append("SignInWithPhoneCodeRequest").append(')')
	}

	override fun fromJson(reader: JsonReader): SignInWithPhoneCodeRequest {
		var customerId: String? = null
		var phoneVerificationToken: String? = null
		var email: String? = null
		var phone: String? = null
		var lastName: String? = null
		reader.beginObject()
		// A bit is cleared for each optional property found in the JSON
		var mask = -1
		// A key that shows up twice overwrites its earlier value, and keys not in options (-1) are
		// skipped along with their values.
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null for a required field fails here, while a missing key fails
				// later with missingProperty.
				0 -> customerId = stringAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("customerId", "customerId", reader)
				1 -> phoneVerificationToken = stringAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("phoneVerificationToken", "phoneVerificationToken", reader)
				2 -> {
					email = nullableStringAdapter.fromJson(reader)
					// Bits 2, 3 and 4 stand for email, phone and lastName; the required fields'
					// bits 0 and 1 are never cleared.
					mask = mask and 0xfffffffb.toInt()
				}
				3 -> {
					phone = nullableStringAdapter.fromJson(reader)
					mask = mask and 0xfffffff7.toInt()
				}
				4 -> {
					lastName = nullableStringAdapter.fromJson(reader)
					mask = mask and 0xffffffef.toInt()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// With only phone present, the mask is -1 with bit 3 cleared, which is 0xfffffff7; that
		// differs from 0xffffffe3, so the defaults constructor sets email and lastName to null.
		return if (mask == 0xffffffe3.toInt()) {
			SignInWithPhoneCodeRequest(
				customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
				phoneVerificationToken = phoneVerificationToken ?:
						throw Util.missingProperty("phoneVerificationToken", "phoneVerificationToken", reader),
				email = email,
				phone = phone,
				lastName = lastName
			)
		} else {
			// Some optional properties are absent: the defaults constructor fills them in from the mask
			val localConstructor: Constructor<SignInWithPhoneCodeRequest> =
					this.constructorCache ?: SignInWithPhoneCodeRequest::class.java.getDeclaredConstructor(
			String::class.java, String::class.java, String::class.java, String::class.java,
			String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
					.also { this.constructorCache = it }
			// The mask goes after the five properties, and the trailing null fills the marker
			// parameter.
			localConstructor.newInstance(
				customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
				phoneVerificationToken ?: throw Util.missingProperty("phoneVerificationToken",
						"phoneVerificationToken", reader),
				email,
				phone,
				lastName,
				mask,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: SignInWithPhoneCodeRequest?) {
		// A null request is refused instead of being written.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Keys are written in a fixed order, and null optional values are passed through
		// nullableStringAdapter.
		writer.beginObject()
		writer.name("customerId")
		stringAdapter.toJson(writer, value_.customerId)
		writer.name("phoneVerificationToken")
		stringAdapter.toJson(writer, value_.phoneVerificationToken)
		writer.name("email")
		nullableStringAdapter.toJson(writer, value_.email)
		writer.name("phone")
		nullableStringAdapter.toJson(writer, value_.phone)
		writer.name("lastName")
		nullableStringAdapter.toJson(writer, value_.lastName)
		writer.endObject()
	}
}
