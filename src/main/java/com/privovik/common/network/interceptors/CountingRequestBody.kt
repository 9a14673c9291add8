/*
 * Wraps a request body so an UploadListener hears upload progress. writeTo reports 0 first. It
 * then sends the delegate's bytes through a CountingSink, which reports the running total, with
 * the delegate's length, after each chunk reaches the real sink.
 */
package com.privovik.common.network.interceptors

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class CountingRequestBody(val delegate: RequestBody, val uploadListener: UploadListener) : RequestBody() {

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        uploadListener.onProgress(0, total)
        val countingSink = CountingSink(sink).buffer()
        delegate.writeTo(countingSink)
        countingSink.flush()
    }

    /**
     * An IOException from the delegate yields -1, which listeners then receive as the total.
     */
    override fun contentLength(): Long {
        try {
            return delegate.contentLength()
        } catch (e: IOException) {
        }
        return -1
    }

    inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        var bytesWritten = 0L
        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            // Counted only after super.write returns, so a chunk whose write throws is not
            // reported.
            bytesWritten += byteCount
            uploadListener.onProgress(bytesWritten, contentLength())
        }
    }

    fun interface UploadListener {
        fun onProgress(bytes: Long, total: Long)
    }
}
