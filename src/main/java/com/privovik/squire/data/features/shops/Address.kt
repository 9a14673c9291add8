package com.privovik.squire.data.features.shops

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    val street: String,
    val street2: String?,
    val city: String,
    val state: String,
    val zip: String,
) : Parcelable {
    /**
     * One line: "12 Main St, Springfield, IL 62701"; empty parts are left out.
     */
    fun formatted(): String =
        listOf(listOfNotNull(street, street2).filter { it.isNotBlank() }.joinToString(" "), city, "$state $zip".trim())
            .filter { it.isNotBlank() }
            .joinToString(", ")

    /** Shown as text by the first commit's callers (search results, thank-you): the one-line form. */
    override fun toString(): String = formatted()

    /**
     * Street on the first line, city, state and zip on the second.
     */
    fun multiLineText(): String =
        listOf(
            listOfNotNull(street, street2).filter { it.isNotBlank() }.joinToString(" "),
            listOf(city, "$state $zip".trim()).filter { it.isNotBlank() }.joinToString(", ")
        ).filter { it.isNotBlank() }.joinToString("\n")
}
