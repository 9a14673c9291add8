package com.privovik.squire.data.features.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Name(
    val firstName: String? = null,
    val lastName: String? = null,
    val nickname: String? = null,
) : Parcelable {
    /**
     * The parts that are present, joined by a space.
     */
    val fullName: String
        get() = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    /**
     * What the app calls the person: the nickname when there is one, else the full name.
     */
    val displayName: String
        get() = nickname?.takeIf { it.isNotBlank() } ?: fullName

    /**
     * First letters of the first and last names, upper case: "Alex Kim" gives "AK".
     */
    val initials: String
        get() = listOfNotNull(firstName, lastName).mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }.joinToString("")
}
