/*
 * Converts SignInWithEmailCodeRequest to and from JSON. fromJson matches keys by index, records in
 * a bit mask which optional keys appeared, and then builds the object through the primary
 * constructor, or through the reflective defaults constructor kept in constructorCache when an
 * optional key is missing.
 */
package com.privovik.squire.data.features.sign_in

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SignInWithEmailCodeRequestJsonAdapter(
	moshi: Moshi
) : JsonAdapter<SignInWithEmailCodeRequest>() {
	/**
	 * These positions are the indexes that selectName returns in fromJson, so reordering the names
	 * would assign values to the wrong properties.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("customerId",
			"emailVerificationToken", "email", "phone", "lastName")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"customerId")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "email")

	/**
	 * This is looked up lazily on the first read that lacks an optional key, and it is volatile so
	 * other threads can see it.
	 */
	@Volatile
	private var constructorCache: Constructor<SignInWithEmailCodeRequest>? = null

	override fun toString(): String = buildString(48) {
		append("GeneratedJsonAdapter(").append("SignInWithEmailCodeRequest").append(')')
	}

	override fun fromJson(reader: JsonReader): SignInWithEmailCodeRequest {
		// The required fields stay null until they are read, which lets an absent key be told
		// apart from a present one.
		var customerId: String? = null
		var emailVerificationToken: String? = null
		var email: String? = null
		var phone: String? = null
		var lastName: String? = null
		reader.beginObject()
		// A bit is cleared for each optional property found in the JSON
		var mask = -1
		while (reader.hasNext()) {
			// An unknown key gives -1, and the key is skipped together with its value; a repeated
			// key overwrites the earlier value.
			when (reader.selectName(options)) {
				0 -> customerId = stringAdapter.fromJson(reader) ?:
					throw Util.unexpectedNull("customerId", "customerId", reader)
				1 -> emailVerificationToken = stringAdapter.fromJson(reader) ?:
					throw Util.unexpectedNull("emailVerificationToken", "emailVerificationToken", reader)
				2 -> {
					email = nullableStringAdapter.fromJson(reader)
					// This clears bit 2; phone and lastName clear bits 3 and 4, while bits 0 and 1
					// stay set.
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
		// 0xffffffe3 is -1 with bits 2 to 4 cleared, so every optional key appeared. If the JSON
		// has email and phone but no lastName, the mask ends as 0xffffffe7, the else branch runs,
		// and bit 4 makes lastName take its default.
		return if (mask == 0xffffffe3.toInt()) {
			SignInWithEmailCodeRequest(
				customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
				emailVerificationToken = emailVerificationToken ?:
						throw Util.missingProperty("emailVerificationToken", "emailVerificationToken", reader),
				email = email,
				phone = phone,
				lastName = lastName
			)
		} else {
			// Some optional properties are absent: the defaults constructor fills them in from the mask
			val localConstructor: Constructor<SignInWithEmailCodeRequest> =
					this.constructorCache ?: SignInWithEmailCodeRequest::class.java.getDeclaredConstructor(
			String::class.java, String::class.java, String::class.java, String::class.java,
			String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
					.also { this.constructorCache = it }
			// The arguments are the five properties, then the mask, then null for the marker.
			localConstructor.newInstance(
				customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
				emailVerificationToken ?: throw Util.missingProperty("emailVerificationToken",
						"emailVerificationToken", reader),
				email,
				phone,
				lastName,
				mask,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: SignInWithEmailCodeRequest?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// All five keys are always written, including optional ones holding null.
		writer.beginObject()
		writer.name("customerId")
		stringAdapter.toJson(writer, value_.customerId)
		writer.name("emailVerificationToken")
		stringAdapter.toJson(writer, value_.emailVerificationToken)
		writer.name("email")
		nullableStringAdapter.toJson(writer, value_.email)
		writer.name("phone")
		nullableStringAdapter.toJson(writer, value_.phone)
		writer.name("lastName")
		nullableStringAdapter.toJson(writer, value_.lastName)
		writer.endObject()
	}
}
