/*
 * Builds the checksum text in a fixed order. The time entry and the lowercased name-value pairs of
 * the chosen headers are sorted and joined. The salt is appended, the result is hashed, and the
 * hash is printed as an unsigned decimal.
 */
package com.privovik.common.network.interceptors

import com.privovik.common.network.interceptors.tools.CheckSumGenerator
import java.time.ZonedDateTime
import java.util.Locale
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the request time and a checksum over it and selected headers to each request.
 */
class CheckSumInterceptor @Inject constructor(
    private val checkSumGenerator: CheckSumGenerator
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestTime = ZonedDateTime.now().toString()

        // Header names match case-sensitively. The list always holds the request-time entry, so
        // reduce never sees an empty list.
        val payload = request.headers.toList()
            .filter { (key, _) -> KEY_HEADERS.contains(key) }
            .map { (key, value) -> "${key.lowercase(Locale.ROOT)}$value" }
            .let { listOf("request-time$requestTime") + it }
            .let { it.sorted() }
            .reduce { acc, s -> acc + s }
            .let { it + String(checkSumGenerator.salt, Charsets.UTF_8) }
            .let { adlerCheckSum(it) }
            .let { toUnsigned(it).toString(10) }

        return chain.proceed(
            request.newBuilder()
                .addHeader("Request-Time", requestTime)
                .addHeader("Request-Checksum", payload)
                .build()
        )
    }

    companion object {
        private val KEY_HEADERS = arrayOf("User-Agent", "Squire-Version")

        // Adler-32 over the characters of the text.
        @Suppress("MagicNumber")
        private fun adlerCheckSum(text: String): Int {
            var sum1 = 1
            var sum2 = 0

            for (element in (text)) {
                sum1 = (sum1 + element.code) % 65521
                sum2 = (sum2 + sum1) % 65521
            }
            // For "ab", sum1 goes 98 then 196 and sum2 goes 98 then 294, giving 294 shl 16 or 196
            // = 19267780.
            return sum2 shl 16 or sum1
        }

        /**
         * Reads the bits as unsigned, so -1 becomes 4294967295.
         */
        private fun toUnsigned(uInt: Int) = uInt.toLong() and ((1L shl 32) - 1)
    }
}
