package com.privovik.pop_up_messages.data

import android.os.Parcelable

/**
 * A message that asks for the one pop-up slot of the screen; PopUpMessagesHeadless shows them one
 * at a time.
 */
interface PopUpMessage : Parcelable
