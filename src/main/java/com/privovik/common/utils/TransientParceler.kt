package com.privovik.common.utils

import android.os.Parcel
import kotlinx.parcelize.Parceler

/**
 * Keeps a value out of the parcel: nothing is written, and a restored state gets [defaultValue].
 */
abstract class TransientParceler<T>(private val defaultValue: Any?) : Parceler<T> {

    @Suppress("UNCHECKED_CAST")
    override fun create(parcel: Parcel): T = defaultValue as T

    override fun T.write(parcel: Parcel, flags: Int) = Unit
}
