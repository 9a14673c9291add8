/*
 * Bookable services come in two shapes behind one sealed type. Code can read the shared fields on
 * any Service, while RangeOfServices adds cost and duration ranges plus optional per-barber
 * assignments. DefaultService, RangeOfServices, DurationRange and Assignment get their Parcelable
 * code from @Parcelize. CostRange and Category write theirs by hand, and CostRange sends both
 * Money values as Serializable.
 */
package com.privovik.squire.data.features.services

import android.os.Parcel
import android.os.Parcelable
import com.privovik.common.Money
import kotlinx.parcelize.Parcelize
import java.time.Duration
import java.util.Currency

/**
 * A service that can be booked. A shop's services are ranges over its barbers (RangeOfServices);
 * a barber's own are DefaultService.
 */
sealed class Service : Parcelable {
    /**
     * Both variants override these shared members, so lists can show any Service without checking
     * its shape.
     */
    abstract val id: String
    abstract val name: String
    abstract val description: String?
    abstract val order: Int
    abstract val category: Category?
    abstract val isPrepaidOnly: Boolean
    abstract val currency: Currency
    abstract val cost: Money
    abstract val duration: Duration

    @Parcelize
    data class DefaultService(
        override val id: String,
        override val name: String,
        override val description: String?,
        override val order: Int,
        override val category: Category?,
        override val isPrepaidOnly: Boolean,
        override val currency: Currency,
        override val cost: Money,
        override val duration: Duration,
    ) : Service()

    @Parcelize
    data class RangeOfServices(
        override val id: String,
        override val name: String,
        override val description: String?,
        override val order: Int,
        override val category: Category?,
        override val isPrepaidOnly: Boolean,
        override val currency: Currency,
        override val cost: Money,
        override val duration: Duration,
        val costRange: CostRange,
        val durationRange: DurationRange,
        val assignments: List<Assignment>?,
    ) : Service() {

        data class CostRange(val min: Money, val max: Money) : Parcelable {
            /** The two ends differ: shown as "min - max". */
            val isRange: Boolean
                get() = min != max

            /**
             * Returns 0 because no file descriptors are written.
             */
            override fun describeContents(): Int = 0

            /**
             * min is written before max, and createFromParcel reads them in that order; changing
             * the order on one side only would swap the ends.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(min)
                parcel.writeSerializable(max)
            }

            companion object CREATOR : Parcelable.Creator<CostRange> {
                /**
                 * A null or non-Money value in the parcel makes the cast throw.
                 */
                override fun createFromParcel(parcel: Parcel): CostRange =
                    CostRange(parcel.readSerializable() as Money, parcel.readSerializable() as Money)

                override fun newArray(size: Int): Array<CostRange?> = arrayOfNulls(size)
            }
        }

        @Parcelize
        data class DurationRange(val min: Duration, val max: Duration) : Parcelable {
            /**
             * Durations compare by length, so 30 and 45 minutes give true, while 30 and 30 give
             * false.
             */
            val isRange: Boolean
                get() = min != max
        }

        /**
         * What one barber (assigneeId) charges and takes for the service id, when it differs.
         */
        @Parcelize
        data class Assignment(
            val duration: Duration?,
            val cost: Money?,
            val assigneeId: String,
            val id: String,
        ) : Parcelable
    }

    data class Category(val id: String, val name: String) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes id, then name, and createFromParcel reads them back in that order; its !! throws
         * if either arrives null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category =
                Category(parcel.readString()!!, parcel.readString()!!)

            /**
             * newArray only sizes an array of nulls for Parcel readers.
             */
            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }
    }
}
