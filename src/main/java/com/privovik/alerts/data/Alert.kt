/*
 * Holds one alert's fields and makes them Parcelable so the alert list can be kept in saved state.
 * The animator is left out, so an alert restored from a parcel has a null animator again.
 */
package com.privovik.alerts.data

import android.animation.ValueAnimator
import android.os.Parcel
import android.os.Parcelable
import com.privovik.resources.Text

internal data class Alert(
    val alertUid: Long,
    val duration: Long,
    val message: Text,
    val type: AlertType,
    val animator: ValueAnimator?
) : Parcelable {

    // the animator is not parcelled
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readParcelable<Text>(Text::class.java.classLoader)!!,
        AlertType.values()[parcel.readInt()],
        null
    )

    /**
     * Writes must follow the same order the Parcel constructor reads: uid, duration, message,
     * type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(alertUid)
        parcel.writeLong(duration)
        parcel.writeParcelable(message, flags)
        // Type is stored by ordinal, so reordering AlertType's values changes what earlier parcels
        // decode to.
        parcel.writeInt(type.ordinal)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Alert> {
        override fun createFromParcel(parcel: Parcel): Alert = Alert(parcel)

        override fun newArray(size: Int): Array<Alert?> = arrayOfNulls(size)
    }
}
