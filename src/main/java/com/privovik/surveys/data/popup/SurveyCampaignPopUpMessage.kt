/*
 * Wraps a survey Campaign as a pop-up message. Parceling is handed entirely to Campaign, so this
 * wrapper writes no bytes of its own.
 */
package com.privovik.surveys.data.popup

import android.os.Parcel
import android.os.Parcelable
import com.privovik.pop_up_messages.data.PopUpMessage
import com.privovik.surveys.data.Campaign

data class SurveyCampaignPopUpMessage(
    val campaign: Campaign
) : PopUpMessage, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        campaign.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyCampaignPopUpMessage> {
            override fun createFromParcel(parcel: Parcel): SurveyCampaignPopUpMessage {
                // Reading through Campaign.CREATOR works only because writeToParcel wrote exactly
                // Campaign's own layout, with nothing before or after it.
                return SurveyCampaignPopUpMessage(
                    Campaign.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SurveyCampaignPopUpMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
