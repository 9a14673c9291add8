/*
 * Normalizes loose phone text into a libphonenumber PhoneNumber, and prints one back as "+"
 * followed by digits.
 */
@file:JvmName("PhoneKt")

package com.privovik.common

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import timber.log.Timber

fun PhoneNumber.toE164(): String {
    // Leading zeros of the national part are not printed, since nationalNumber is held as a
    // number.
    return "+${this.countryCode}${this.nationalNumber}"
}

fun parsePhone(str: String?): PhoneNumber? {
    if (str.isNullOrBlank()) {
        return null
    }

    var number = str
    // Prefixing "+" lets the parser run with no default region, so the text must begin with a
    // country code.
    if (!number.startsWith("+")) {
        number = "+$number"
    }

    number = number.replace(Regex("""[ -]"""), "")

    return try {
        val util = PhoneNumberUtil.getInstance()
        val phone = PhoneNumber()
        util.parseAndKeepRawInput(number, null, phone)

        phone.apply {
            setItalianLeadingZero(false)
        }
    } catch (ex: NumberParseException) {
        Timber.w(ex, "number parsing error of: $str")
        null
    }
}
