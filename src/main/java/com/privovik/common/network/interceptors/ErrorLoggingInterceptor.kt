/*
 * Builds one text block per call and hands it to one of two loggers. The rest of the chain runs
 * first, so a failure is logged and rethrown before any block is built. The block then gets the
 * request line, an Authorization marker and the readable request body, followed by the status
 * line, timing and response body. isPlaintext decides whether each body is printed or only
 * measured. The status code picks the logger.
 */
package com.privovik.common.network.interceptors

import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okhttp3.internal.platform.Platform
import okio.Buffer
import okio.GzipSource

/**
 * Logs the request method, url, authorization header and body, and the relevant
 * information about each response. Responses with a status above 400 go to the
 * HTTP errors logger.
 */
class ErrorLoggingInterceptor(
    private val mainLogger: Logger = Logger.DEFAULT,
    private val httpErrorsLogger: Logger = Logger.DEFAULT
) : Interceptor {

    /**
     * Output sink for a finished block. DEFAULT hands the text to OkHttp's platform logger.
     */
    interface Logger {
        fun log(message: String)

        companion object {
            val DEFAULT = object : Logger {
                override fun log(message: String) {
                    Platform.get().log(message)
                }
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // tookMs covers the rest of the chain plus the time spent formatting the request part.
        val startTime = System.nanoTime()
        val response: Response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            httpErrorsLogger.log("<-- HTTP FAILED: $e")
            throw e
        }

        val buffer = StringBuilder()
        val requestBody = request.body

        val connection = chain.connection()
        buffer.append(
            "--> ${request.method} ${request.url}${if (connection != null) " ${connection.protocol()}" else ""}\n"
        )
        val headers = request.headers
        val authorization = headers[HEADER_AUTHORIZATION]
        // Only the presence of the header is recorded; its value never reaches the log.
        if (authorization != null) {
            buffer.append("$HEADER_AUTHORIZATION:  <redacted>\n")
        }
        // A request tagged with UploadTag is logged without its body, and its body is not written
        // into a buffer.
        val uploadTag: UploadTag? = request.tag(
            UploadTag::class.java
        )
        when {
            (uploadTag != null) -> {
                buffer.append("--> END ${request.method} (upload metered body omitted)\n")
            }
            requestBody == null -> {
                buffer.append("--> END ${request.method}\n")
            }
            else -> {
                // The body is read only when the encoding is absent, identity or gzip. Any other
                // encoding is noted and skipped.
                val contentEncoding = headers["Content-Encoding"]
                if (contentEncoding != null &&
                    !contentEncoding.equals("identity", ignoreCase = true) &&
                    !contentEncoding.equals("gzip", ignoreCase = true)
                ) {
                    buffer.append("--> END ${request.method} (encoded body omitted)\n")
                } else {
                    val bufferRequest = Buffer()
                    // The body is written into a memory buffer after the response has arrived. The
                    // charset falls back to UTF-8 when the content type names none.
                    requestBody.writeTo(bufferRequest)
                    val contentType = requestBody.contentType()
                    val charset: Charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8

                    if (isPlaintext(bufferRequest)) {
                        val result = bufferRequest.readString(bufferRequest.size, charset)
                        if (!result.isBlank())
                            buffer.append("$result\n")
                        buffer.append("--> END ${request.method} (${requestBody.contentLength()}-byte body)\n")
                    } else {
                        buffer.append(
                            "--> END ${request.method} (binary ${requestBody.contentLength()}-byte body omitted)\n"
                        )
                    }
                }
            }
        }

        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)
        val body = response.body!!
        val contentLength = body.contentLength()
        buffer.append(
            "<-- ${response.code}${if (response.message.isEmpty()) "" else " ${response.message}"} ${response.request.url} (${tookMs}ms)\n"
        )

        // Responses that can carry no body, such as replies to HEAD, end the block here.
        if (!response.promisesBody()) {
            buffer.append("<-- END HTTP\n")
        } else {
            val headers = response.headers
            val contentEncoding = headers["Content-Encoding"]
            if (contentEncoding != null &&
                !contentEncoding.equals("identity", ignoreCase = true) &&
                !contentEncoding.equals("gzip", ignoreCase = true)
            ) {
                buffer.append("<-- END HTTP (encoded body omitted)\n")
            } else {
                val bufferResponse = body.source()
                // Requesting Long.MAX_VALUE buffers the whole response body in the source without
                // consuming it, so the caller can still read it in full.
                bufferResponse.request(Long.MAX_VALUE)
                var bufferResponseClone = bufferResponse.buffer

                var gzippedLength: Long? = null
                if ("gzip".equals(
                        headers["Content-Encoding"],
                        ignoreCase = true
                    )
                ) {
                    // gzippedLength keeps the compressed size. Decompression works on a clone, so
                    // the buffered bytes the caller will read stay untouched.
                    gzippedLength = bufferResponseClone.size
                    bufferResponseClone = GzipSource(bufferResponseClone.clone())
                        .use { gzipSource ->
                            Buffer().apply { writeAll(gzipSource) }
                        }
                }

                val contentType = body.contentType()
                val charset: Charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8

                if (!isPlaintext(bufferResponseClone)) {
                    buffer.append("<-- END HTTP (binary ${bufferResponseClone.size}-byte body omitted)")
                        .append('\n')
                } else {
                    // contentLength was read before buffering. A length of 0 skips printing, while
                    // -1 (unknown) still prints.
                    if (contentLength != 0L) {
                        val bodyClone = bufferResponseClone.clone()
                        val result = bodyClone.readString(bodyClone.size, charset)
                        buffer.append("$result\n")
                    }

                    if (gzippedLength != null) {
                        // For example, a 120-byte gzipped reply that inflates to 500 bytes ends
                        // with (500-byte, 120-gzipped-byte body).
                        buffer.append("<-- END HTTP (${bufferResponseClone.size}-byte, $gzippedLength-gzipped-byte body)\n")
                    } else {
                        buffer.append("<-- END HTTP (${bufferResponseClone.size}-byte body)\n")
                    }
                }
            }
        }

        // Only codes above 400 reach httpErrorsLogger. A 400 and every lower code go to
        // mainLogger.
        val logger = if (response.code > 400) {
            httpErrorsLogger
        } else {
            mainLogger
        }
        logger.log(buffer.toString())

        return response
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    private fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // At most 64 bytes are copied and at most 16 code points examined, so a large body is
            // judged by its start alone.
            val byteCount = if (buffer.size < 64L) buffer.size else 64L
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                // Tab, newline and carriage return are control characters but also whitespace, so
                // they pass; NUL fails.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }
    }

    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
    }
}
