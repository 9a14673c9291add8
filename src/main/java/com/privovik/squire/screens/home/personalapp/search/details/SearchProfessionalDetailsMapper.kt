/*
 * Builds the fixed placeholder list shown while details load. It holds one profile placeholder,
 * one experience placeholder that already shows its three section titles, and four showcase
 * placeholders. The list is created once, on first access to the object, and every loading render
 * shares it.
 */
package com.privovik.squire.screens.home.personalapp.search.details

import com.privovik.resources.Text
import com.privovik.squire.screens.home.personalapp.search.details.adapter.ProfessionalDetailsExperienceInfoLoadingListItem
import com.privovik.squire.screens.home.personalapp.search.details.adapter.ProfessionalDetailsInfoLoadingListItem
import com.privovik.squire.screens.home.personalapp.search.details.adapter.ProfessionalDetailsShowcaseLoadingListItem
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.LeftGap
import com.privovik.squireui.list.decoration.gap.RightGap

internal object SearchProfessionalDetailsMapper {

    /**
     * The capacity of 6 matches the items added: 1 + 1 + 4.
     */
    val loadingItems = buildList<SquireListItem>(6) {
        add(ProfessionalDetailsInfoLoadingListItem())
        add(
            ProfessionalDetailsExperienceInfoLoadingListItem(
                Text.ResText(R.string.barber_search_details_experience),
                Text.ResText(R.string.barber_search_details_city),
                Text.ResText(R.string.barber_search_details_availability)
            )
        )
        addAll(
            List(4) {
                // Uses the same even-left, odd-right gap pattern as the real showcase rows, so
                // placeholders and images take the same grid positions.
                val isLeft = it % 2 == 0
                ProfessionalDetailsShowcaseLoadingListItem(
                    listOf(
                        if (isLeft) LeftGap.GAP_2_5 else LeftGap.GAP_0_5,
                        if (isLeft) RightGap.GAP_0_5 else RightGap.GAP_2_5,
                        BottomGap.GAP_1
                    )
                )
            }
        )
    }
}
