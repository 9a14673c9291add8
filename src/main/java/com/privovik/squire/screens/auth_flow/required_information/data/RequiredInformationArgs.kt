/*
 * Carries four contact strings between screens as a Parcelable. The outer args class writes
 * nothing of its own and hands the work to the nested record, so both share one parcel layout:
 * first name, last name, phone and email, read back in that same order.
 */
package com.privovik.squire.screens.auth_flow.required_information.data

import android.os.Parcel
import android.os.Parcelable

data class RequiredInformationArgs(
    val requiredInformation: RequiredInformation,
) : Parcelable {
    data class RequiredInformation(
        val firstName: String,
        val lastName: String,
        val phone: String,
        val email: String,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * This write order is the parcel format, so it must stay in step with createFromParcel
         * below or fields swap silently.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(firstName)
                writeString(lastName)
                writeString(phone)
                writeString(email)
            }
        }

        companion object CREATOR : Parcelable.Creator<RequiredInformation> {
            /**
             * The !! assertions hold because writeToParcel writes only non-null properties; a
             * parcel holding a null string at one of these positions would throw here.
             */
            override fun createFromParcel(parcel: Parcel): RequiredInformation =
                RequiredInformation(
                    firstName = parcel.readString()!!,
                    lastName = parcel.readString()!!,
                    phone = parcel.readString()!!,
                    email = parcel.readString()!!,
                )

            override fun newArray(size: Int): Array<RequiredInformation?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        requiredInformation.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<RequiredInformationArgs> {
        /**
         * Reads from the same position where the nested record's writer began, so no extra header
         * comes first.
         */
        override fun createFromParcel(parcel: Parcel): RequiredInformationArgs =
            RequiredInformationArgs(
                RequiredInformation.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<RequiredInformationArgs?> = arrayOfNulls(size)
    }
}
