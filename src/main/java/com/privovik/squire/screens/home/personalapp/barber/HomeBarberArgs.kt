/*
 * Passes a config and an optional booking summary through an Android Parcel. writeToParcel writes
 * the config, then an int marker, then the summary only if it is present. createFromParcel reads
 * them back in that same order, so both methods must change together.
 */
package com.privovik.squire.screens.home.personalapp.barber

import android.os.Parcel
import android.os.Parcelable
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.screens.home.personalapp.data.PersonalAppConfig

/**
 * Args wrapping [PersonalAppConfig] and an optional [CustomerBookingSummary]
 */
data class HomeBarberArgs(
    val config: PersonalAppConfig,
    val customerBookingSummary: CustomerBookingSummary?,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, a null summary writes the config and then 0, while a present summary writes the
     * config, then 1, then the summary's own fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(config, flags)
        // a leading int flags whether customerBookingSummary follows
        if (customerBookingSummary == null) {
            out.writeInt(0) // customerBookingSummary == null
        } else {
            out.writeInt(1)
            customerBookingSummary.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<HomeBarberArgs> {
        override fun createFromParcel(parcel: Parcel): HomeBarberArgs {
            // The !! throws if no config was written, so the config is treated as required.
            val config = parcel.readParcelable<PersonalAppConfig?>(HomeBarberArgs::class.java.classLoader)!!
            val customerBookingSummary = when {
                // Any nonzero marker is read as present, which matches the 1 that writeToParcel
                // writes when a summary exists.
                parcel.readInt() == 0 -> null
                else -> CustomerBookingSummary.CREATOR.createFromParcel(parcel)
            }

            return HomeBarberArgs(
                config = config,
                customerBookingSummary = customerBookingSummary
            )
        }

        override fun newArray(size: Int): Array<HomeBarberArgs?> {
            return arrayOfNulls(size)
        }
    }
}
