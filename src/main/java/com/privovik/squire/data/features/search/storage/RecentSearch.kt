/*
 * A recent search entry that can be passed in an Android Parcel. writeToParcel writes four strings
 * in field order, and Creator reads them back in that same order, so the two must change together.
 */
package com.privovik.squire.data.features.search.storage

import android.os.Parcel
import android.os.Parcelable
import com.privovik.squire.data.features.search.SearchResult

data class RecentSearch(
    val sourceObjectId: String,
    val shopId: String?,
    val searchText: String,
    val type: SearchResult.Type
) : Parcelable {


  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
    writeString(sourceObjectId)
    writeString(shopId)
    writeString(searchText)
    // The type is written as its enum name.
    writeString(type.name)
  }

  class Creator : Parcelable.Creator<RecentSearch> {
    override fun createFromParcel(parcel: Parcel): RecentSearch {
      // Only shopId may be null; the other reads use !! and throw on null. valueOf throws if the
      // stored name matches no Type constant.
      return RecentSearch(parcel.readString()!!, parcel.readString(), parcel.readString()!!,
          SearchResult.Type.valueOf(parcel.readString()!!))
    }

    override fun newArray(size: Int): Array<RecentSearch?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RecentSearch> = Creator()
  }


}
