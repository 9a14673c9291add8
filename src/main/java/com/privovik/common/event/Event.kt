package com.privovik.common.event

import android.os.Parcel
import android.os.Parcelable

/**
 * A one-shot signal kept in a state: [getContentIfNotHandled] gives the content once, and null
 * after that. Every instance is distinct, so a new event always makes a new state.
 */
class Event<out T : Parcelable>(val content: T) : Parcelable {

    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(content, flags)
        dest.writeInt(if (handled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Event<Parcelable>> {
            override fun createFromParcel(parcel: Parcel): Event<Parcelable> =
                Event(parcel.readParcelable<Parcelable>(Event::class.java.classLoader)!!).apply {
                    handled = parcel.readInt() == 1
                }

            override fun newArray(size: Int): Array<Event<Parcelable>?> = arrayOfNulls(size)
        }
    }
}
