/*
 * Holds the fixed list items the professional search list shows while results load or when the
 * search fails. Both are built once, and the same item instances are reused every time the screen
 * shows them.
 */
package com.privovik.squire.screens.home.personalapp.search.list

import com.privovik.resources.Color
import com.privovik.squire.screens.home.personalapp.search.list.adapter.SearchForProfessionalLoadingListItem
import com.privovik.squire.screens.home.personalapp.search.list.adapter.SearchForProfessionalTroubleListItem
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.decoration.divider.BottomDividerPaddingAware
import com.privovik.squireui.list.decoration.gap.LeftGap
import com.privovik.squireui.list.decoration.gap.RightGap
import com.privovik.squireui.list.decoration.gap.TopGap

object SearchForProfessionalMapper {

    /**
     * One divider instance is shared by every loading item that has a divider below it.
     */
    private val paddedDivider = BottomDividerPaddingAware(Color.ResColor(R.color.rockGray1))

    // The last loading item has no divider below it
    val loadingItems = buildList(7) {
        // Seven placeholder rows are built: indices 0 to 5 get the shared divider, and
        // listOfNotNull drops the null for index 6.
        for (index in 0 until 7) {
            add(
                SearchForProfessionalLoadingListItem(
                    dividers = listOfNotNull(if (index == 6) null else paddedDivider)
                )
            )
        }
    }

    /**
     * The error row gets top, left and right gaps but no divider.
     */
    val troubleListItem = SearchForProfessionalTroubleListItem(
        decoration = listOf(
            TopGap.GAP_2,
            LeftGap.GAP_2_5,
            RightGap.GAP_2_5
        )
    )
}
