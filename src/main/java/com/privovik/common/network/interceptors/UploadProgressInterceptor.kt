/*
 * Reports upload progress for requests tagged with an UploadTag by wrapping their body in a
 * CountingRequestBody. Its callback forwards the bytes written and the content length to the
 * upload manager under the tag's string. Untagged requests and requests without a body pass
 * through untouched.
 */
package com.privovik.common.network.interceptors

import com.privovik.common.network.UploadManager
import okhttp3.Interceptor
import okhttp3.Response

internal class UploadProgressInterceptor(val uploadManager: UploadManager): Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val tag = request.tag(UploadTag::class.java)
        if(request.body != null && tag != null){
            val original = request.body!!
            val originalMethod = request.method
            val countedRequestBody = CountingRequestBody(original) { bytesWritten, contentLength ->
                uploadManager.onProgress(tag.tag, bytesWritten, contentLength)
            }
            request = request.newBuilder().method(originalMethod, countedRequestBody).build()
        }
        return chain.proceed(request)
    }
}
