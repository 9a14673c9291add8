/*
 * Integer x/y pair that can be sent through a Parcel as two ints.
 */
package com.privovik.common

import android.os.Parcel
import android.os.Parcelable

data class Point(
    val x: Int,
    val y: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(x)
        dest.writeInt(y)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Point> {
            override fun createFromParcel(parcel: Parcel): Point {
                // Reads must follow the write order, x then y; Kotlin evaluates the arguments left
                // to right.
                return Point(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Point?> {
                return arrayOfNulls(size)
            }
        }
    }
}
