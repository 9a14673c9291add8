/*
 * Wraps the view of a CollapsingToolbarFragment in a SwipeRefreshLayout. onCreateView inflates the
 * refresh layout and adds the parent's view inside it. It then sets the indicator colors, the
 * scroll-up check and the indicator offset below the app bar.
 */
package com.privovik.common.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.core.view.doOnNextLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovik.common.insets.requestApplyInsets
import com.privovik.common.presentation.databinding.FragmentSwipeRefreshBinding
import com.privovik.common.presentation.fragments.appearance.FragmentAppearance
import com.privovik.common.viewBoundVar
import com.privovik.resources.Color
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.layouts.CollapsingToolbarLayout
import com.google.android.material.appbar.AppBarLayout

abstract class SwipeRefreshFragment<State : Any, Msg : Any, Deps : Any>(
  @LayoutRes contentLayout: Int,
  @LayoutRes headerLayout: Int,
  appearance: FragmentAppearance,
) : CollapsingToolbarFragment<State, Msg, Deps>(contentLayout, headerLayout, appearance) {

  private var binding by viewBoundVar<FragmentSwipeRefreshBinding>()

  @CallSuper
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val layout = inflater.inflate(
      R.layout.fragment_swipe_refresh,
      container,
      false
    ) as SwipeRefreshLayout

    binding = FragmentSwipeRefreshBinding.bind(layout).apply {
      // The parent fragment's view becomes the child that the pull-to-refresh gesture acts on.
      layout.addView(super.onCreateView(inflater, layout, savedInstanceState))

      if (header is CollapsingToolbarLayout) {
        // With a collapsing header, a pull starts refreshing only when neither the content nor the
        // header can scroll further up, since direction -1 means upward.
        layout.setOnChildScrollUpCallback { _, _ ->
          ScrollableView(content, header).canScrollVertically(-1)
        }
      }
      layout.setColorSchemeColors(Color.ThemeColor(R.attr.squireColorPrimary).resolve(requireContext()))
      layout.setProgressBackgroundColorSchemeColor(Color.ThemeColor(R.attr.squireColorSystemGray3).resolve(requireContext()))
      val resources = layout.context.resources
      // Throws if the view binding or its header is null at this point.
      val appBarLayout: AppBarLayout = fragmentViewBinding?.header!!
      // Place the refresh indicator below the app bar once the layout has been measured
      layout.requestApplyInsets { _, insets, _ ->
        layout.doOnNextLayout {
          val headerMinHeight = appBarLayout.minimumHeightForVisibleOverlappingContent
          // The indicator starts at the header's minimum visible height and comes to rest one
          // grid_2 lower. For example, a 56 px minimum height and a 16 px grid_2 give offsets of
          // 56 and 72.
          val offsetStart = headerMinHeight + resources.getDimensionPixelSize(R.dimen.grid_2)
          layout.setProgressViewOffset(true, headerMinHeight, offsetStart)
        }
        // The insets are returned unchanged, so this listener only schedules the offset update.
        insets
      }
    }

    return layout
  }
}
