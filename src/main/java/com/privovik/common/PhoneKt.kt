package com.privovik.common

import com.google.i18n.phonenumbers.NumberParseException
import logging.logger
import zl.e_2
import zl.k_2

fun k_2.toE164(): String {
    return "+${this.O}${this.P}"
}

fun parsePhone(str: String?): k_2? {
    if (str.isNullOrBlank()) {
        return null
    }

    var str2 = str
    // Input is always treated as international: "44 20 1234" becomes "+44201234".
    if (!str2.startsWith("+")) {
        str2 = "+$str2"
    }

    str2 = str2.replace(Regex("""[ -]"""), "")

    return try {
        val util = e_2.e()
        val phone = k_2()
        util.s(str2, null, true, phone)

        phone.apply {
            S = true
            T = false
        }
    } catch (ex: NumberParseException) {
        logger.warn("number parsing error of: $str", ex)
        null
    }
}
