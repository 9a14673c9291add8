package com.privovik.common.network

/**
 * Receives the progress of uploads, keyed by the UploadTag of their request.
 */
interface UploadManager {
    fun onProgress(tag: String, bytesWritten: Long, contentLength: Long)
}
