package com.privovik.common.analytics

/** A service that may receive the user's personal data (name, email). */
interface PIIService {
    fun setCustomAttributes(attributes: Map<String, String?>)
}
