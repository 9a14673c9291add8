/*
 * A pop-up message holding only a survey type string, made parcelable so it can cross Android
 * process and state boundaries. writeToParcel and CREATOR must write and read the same single
 * string field in the same order.
 */
package com.privovik.surveys.data.popup

import android.os.Parcel
import android.os.Parcelable
import com.privovik.pop_up_messages.data.PopUpMessage

data class SurveyBlockingPopUpMessage(
    val surveyType: String
) : PopUpMessage, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(surveyType)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyBlockingPopUpMessage> {
            override fun createFromParcel(parcel: Parcel): SurveyBlockingPopUpMessage {
                // Expects the non-null string written by writeToParcel; a null read fails the !!
                // check and throws.
                return SurveyBlockingPopUpMessage(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SurveyBlockingPopUpMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
