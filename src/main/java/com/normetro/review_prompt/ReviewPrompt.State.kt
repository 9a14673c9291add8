/*
 * Screen state for the review prompt, made of an optional user action and an optional one-shot
 * dismiss event. It is Parcelable so it can be saved and restored.
 */
package com.normetro.review_prompt

import android.os.Parcel
import android.os.Parcelable
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import app.review.prompt.ReviewPromptStateCreator
import app.review.prompt.UserAction

data class `ReviewPrompt$State`(
    @JvmField val userAction: UserAction? = null,
    val dismissScreen: Event<ParcelableUnit>? = null,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes a 1 followed by the action's name when userAction is set, otherwise a single 0, then
     * the dismiss event; the creator must read fields in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            userAction?.also {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)
            writeParcelable(dismissScreen, flags)
        }
    }

    // Reports the short name "State" rather than the full class name.
    override fun toString(): String = "State(userAction=$userAction, dismissScreen=$dismissScreen)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ReviewPrompt$State`> = ReviewPromptStateCreator()
    }
}
