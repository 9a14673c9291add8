package pf

import okhttp3.Interceptor
import okhttp3.Response

/** Stand-in for Fullstory's OkHttp interceptor (obfuscated name; Fullstory is not served): passes each call on unchanged. */
class i_2 : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
