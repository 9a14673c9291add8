/*
 * Builds the view binding for the choose-service screen from the fragment's existing view. Each of
 * four required views is fetched from the root by ID and cast to its expected type. Only when all
 * four are found is the binding created, with the root cast to FrameLayout. requireView throws
 * IllegalStateException when the fragment has no view, so this must run after the view is created.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.privovik.squire.databinding.FragmentBookingChooseServiceBinding
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.ServiceWidget
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireRecyclerView
import com.privovik.squireui.widgets.SelectItemWidget
import yi.e

fun Fragment.bindChooseServiceBinding(): FragmentBookingChooseServiceBinding {
    val root = requireView()
    val chooseServiceCategoriesFilter = e.u(root, R.id.animatableCategoriesFilterView) as SelectItemWidget?
    val chooseServiceListServiceInfo = e.u(root, R.id.animatableServiceView) as ServiceWidget?
    val chooseServiceList = e.u(root, R.id.chooseServiceList) as SquireRecyclerView?
    val touchableView = e.u(root, R.id.touchableView) as View?
    if (chooseServiceCategoriesFilter != null && chooseServiceListServiceInfo != null && chooseServiceList != null && touchableView != null) {
        return FragmentBookingChooseServiceBinding(
            root as FrameLayout,
            chooseServiceCategoriesFilter,
            chooseServiceListServiceInfo,
            chooseServiceList,
            touchableView
        )
    }
    // Picks the resource name of the first missing view, checked in the same order as the lookups
    // above, so when several are missing only the first is named.
    val id = root.resources?.getResourceName(R.id.animatableCategoriesFilterView).takeIf { chooseServiceCategoriesFilter == null }
        ?: root.resources?.getResourceName(R.id.animatableServiceView).takeIf { chooseServiceListServiceInfo == null }
        ?: root.resources?.getResourceName(R.id.chooseServiceList).takeIf { chooseServiceList == null }
        ?: root.resources?.getResourceName(R.id.touchableView).takeIf { touchableView == null }
    throw NullPointerException("Missing required view with ID: $id")
}
