// Stand-in for Google Play services' ApiException (play-services-base is not served): a failed Google
// call with its status code.
package com.google.android.gms.common.api

open class ApiException(val statusCode: Int) : Exception(statusCode.toString())
