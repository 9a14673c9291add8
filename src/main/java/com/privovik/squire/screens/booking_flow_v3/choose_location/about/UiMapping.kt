/*
 * Turns a shop's info into the items of a two-column grid: an optional full-width map item, then
 * one item per photo. buildListItems gives each photo a size, position flags and gap decorations,
 * and all of these depend on gridSpan, which returns the column span (1 or 2) for a photo.
 * photoSpan answers the same span question for positions in the finished list, where the map takes
 * index 0 and shifts the photos down by one. Both functions show the map only when showMap is true
 * and location is non-null, so their spans line up with the items.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about

import com.privovik.squire.screens.booking_flow_v3.choose_location.about.BookingAboutLocation.State.ShopInfo
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.GapDecoration
import com.privovik.squireui.list.decoration.gap.LeftGap
import com.privovik.squireui.list.decoration.gap.RightGap
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.SquireListItem

// region grid layout

/** (showMap, shopInfo) -> listItems */
internal fun buildListItems(
    showMap: Boolean,
    info: ShopInfo?,
): ArrayList<SquireListItem> {
    // A null info yields an empty list, so neither the map nor any photos appear.
    return arrayListOf<SquireListItem>().also { list ->
        // 1. empty state handling
        if (info == null) return@also
        // 2. map on top
        if (showMap && info.location != null) {
            list += BookingAboutLocationMapListItem(
                shop = info.shop,
                decorations = listOf(BottomGap.GAP_2),
            )
        }
        // 3. photo grid
        val photos = info.photos
        val photoCount = photos.size
        val photoListItems = photos.mapIndexed { idx, photo ->
            // 3.1. gridSize
            val size = when {
                photoCount == 1 -> BookingAboutLocationPhotoListItem.Size.Big
                // Medium goes to every full-width photo except a lone one: both photos of a pair,
                // or each third photo (index 2, 5, …) when the count is odd.
                gridSpan(photoCount, idx) == 2 -> BookingAboutLocationPhotoListItem.Size.Medium
                else -> BookingAboutLocationPhotoListItem.Size.Small
            }
            // 3.2. isTop/isBottom
            val isTop = idx == 0
            // Marks the item that closes the first row: index 0 when it spans both columns (1 or 2
            // photos), otherwise index 1.
            val isBottom = photoCount.let {
                (idx == 0 && gridSpan(it, idx) == 2)
                        || (idx == 1 && gridSpan(it, 0) == 1)
            }
            // 3.3. isEnd/isBottomEnd
            val isEnd = photoCount.let {
                (idx == it - 1 && gridSpan(it, idx) == 2)
                        || (idx == it - 2 && gridSpan(it, it - 1) == 1)
            }
            // isEnd above marks the item that opens the last row (index 3 of 5 photos, index 4 of
            // 5 if it were full width), while this marks the last photo.
            val isBottomEnd = idx == photoCount - 1
            // 3.4. gap decorations
            val decorations = buildList<GapDecoration> {
                // 1. 1 photo: without gap
                if (photoCount == 1) this += emptyList()
                // 2. 2 photos: without left-right gap
                else if (photoCount == 2) {
                    // Two full-width photos stack vertically, so only the second one needs a gap
                    // above it.
                    if (idx == 1) this += TopGap.GAP_0_75
                }
                // 3. even photos: set left-right gap
                else if (photoCount % 2 == 0) {
                    // Even counts form pairs: left items (even index) get a right gap, right items
                    // get a left gap, and every row after the first also gets a top gap.
                    if (idx == 0) this += RightGap.GAP_0_375
                    else if (idx == 1) this += LeftGap.GAP_0_375
                    // rest lists photos
                    else if (idx % 2 == 0) this += listOf(RightGap.GAP_0_375, TopGap.GAP_0_75)
                    else this += listOf(LeftGap.GAP_0_375, TopGap.GAP_0_75)
                }
                // 4. odd photos: set left-right gap
                else {
                    // With 5 photos, 0 and 1 share the first row, 2 is full width with only a top
                    // gap, and 3 and 4 share the last row with side and top gaps.
                    if (idx == 0) this += RightGap.GAP_0_375
                    else if (idx == 1) this += LeftGap.GAP_0_375
                    // rest lists photos
                    else if (idx % 3 == 2) this += TopGap.GAP_0_75
                    else if (idx % 3 == 0) this += listOf(RightGap.GAP_0_375, TopGap.GAP_0_75)
                    else this += listOf(LeftGap.GAP_0_375, TopGap.GAP_0_75)
                }
            }
            // result
            BookingAboutLocationPhotoListItem(
                photo, size,
                isTop = isTop,
                isBottom = isBottom,
                isEnd = isEnd,
                isBottomEnd = isBottomEnd,
                decorations = decorations,
            )
        }
        list.addAll(photoListItems)
    }
}

internal fun gridSpan(photoCount: Int, index: Int): Int {
    // Example: 4 photos give span 1 to all of them, 5 photos give 1,1,2,1,1, and 1 or 2 photos
    // always span both columns.
    return if (
        photoCount <= 2
        || (photoCount % 2 != 0 && (index % 3 == 2)) // odd photos, each third is wide
    ) 2 else 1
}

// endregion

// region list layout

/** span of the item at [index], taking the optional map item on top into account */
internal fun photoSpan(
    showMap: Boolean,
    info: ShopInfo?,
    photoCount: Int, index: Int,
): Int {
    if (info == null) return 2
    val mapIsPresent = showMap && info.location != null
    if (mapIsPresent && index == 0) return 2
    // photoCount counts every list item, including the map, so with the map present both the count
    // and the index drop by one, e.g. 6 items with index 3 become gridSpan(5, 2) = 2.
    return photoCount.let { if (mapIsPresent) Math.max(0, it - 1) else it }
        .let { gridSpan(it, index - (photoCount - it)) }
}

// endregion
