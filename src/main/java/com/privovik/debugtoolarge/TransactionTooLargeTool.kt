package com.privovik.debugtoolarge

import android.os.Parcel
import android.os.Parcelable

object TransactionTooLargeTool {

    /*
     *  Size in bytes that the given state takes when written to a parcel.
     */
    @JvmStatic
    fun measureParcelSize(state: Parcelable): Int {
        val parcel = Parcel.obtain()

        try {
            parcel.writeParcelable(state, 0)
            return parcel.dataSize()
        } finally {
            // Recycled in finally so the pooled parcel is returned even when writing the state
            // throws.
            parcel.recycle()
        }
    }
}
