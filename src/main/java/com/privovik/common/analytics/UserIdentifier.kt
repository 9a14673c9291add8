package com.privovik.common.analytics

/** A crash or log tool that only needs to know who the user is. */
interface UserIdentifier {
    fun setUserId(userId: String?)
}
