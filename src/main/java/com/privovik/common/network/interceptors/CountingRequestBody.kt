package com.privovik.common.network.interceptors

import g4.t_2
import iy.x0_2
import java.io.IOException
import okhttp3.RequestBody
import xy.i0_2
import xy.k_2
import xy.l_2
import xy.q_2

class CountingRequestBody(val delegate: RequestBody, val uploadListener: UploadListener) : RequestBody() {

    override fun a(): x0_2? {
        return delegate.a()
    }

    override fun c(sink: l_2) {
        val total = contentLength()
        // Reports 0 first; total is -1 when the length is unknown.
        uploadListener.onProgress(0, total)
        val countingSink = t_2.j(CountingSink(sink))
        delegate.c(countingSink)
        countingSink.flush()
    }

    override fun contentLength(): Long {
        try {
            // An IOException here is reported as -1, unknown length.
            return delegate.contentLength()
        } catch (e: IOException) {
        }
        return -1
    }

    inner class CountingSink(delegate: i0_2) : q_2(delegate) {
        var bytesWritten = 0L
        @Throws(IOException::class)
        override fun C0(source: k_2, byteCount: Long) {
            super.C0(source, byteCount)
            bytesWritten += byteCount
            // Runs after each write with the running total; contentLength() is queried again each
            // time.
            uploadListener.onProgress(bytesWritten, contentLength())
        }
    }

    interface UploadListener {
        fun onProgress(bytes: Long, total: Long)
    }
}
