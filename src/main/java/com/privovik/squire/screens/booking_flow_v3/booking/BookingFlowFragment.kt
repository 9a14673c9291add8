/*
 * Hosts the booking flow as a container fragment with child screens in a main container, a second
 * navigator for overlay screens, and a bottom cart sheet. Its modules stack the parent's modules,
 * BookingFlowModule and the overlay navigator's module, so child screens resolve their listeners
 * and shared inputs from here. The enter animation is held back until a child fragment attaches.
 * Each render picks the cart sheet version and moves the toolbar between close and chevron states
 * from the child back stack depth.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.squire.screens.booking_flow_v3.booking.data.ToolbarState
import androidx.fragment.app.commitNow
import com.privovik.common.insets.applyTopInsets
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetCoordinatorFragment
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.fragments.flow.SquireNavigator
import com.privovik.common.presentation.fragments.flow.squireNavigator
import com.privovik.common.presentation.navigation.SquireAppNavigator
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentBookingFlowBinding
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingFlowArgs
import com.privovik.squire.screens.booking_flow_v3.cart.BookingCartBottomSheetFragment
import com.privovik.squire.screens.booking_flow_v3.cart.v2.BookingCartV2BottomSheetFragment
import com.privovik.squire.utils.mvu.FlowNavigation
import com.privovik.squirecutzconnect.R
import timber.log.Timber
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Router
import toothpick.config.Module
import javax.inject.Inject

class BookingFlowFragment : FlowContainerFragment<BookingFlow.State, BookingFlow.Msg, BookingFlow.Deps>(
  R.layout.fragment_booking_flow
) {

  @Inject
  lateinit var configProvider: ConfigProvider

  @FlowNavigation
  @Inject
  lateinit var parentRouter: Router

  private val binding by viewBindingFragment(FragmentBookingFlowBinding::bind)

  /**
   * BookingFlowModule reads this when it is built, and newInstance stores it under the key
   * "bookingFlowArgs", which matches this property's name.
   */
  internal val bookingFlowArgs: BookingFlowArgs by FragmentArgumentDelegate()

  override val animation: FragmentAnimation = FragmentAnimation.Modal.DEFAULT

  override val transition: FragmentTransition = FragmentTransition.verticalSlide()

  override val touchListenerEnabled: Boolean
    get() = false


  /**
   * Lazy, so createFlowNavigator returns the same navigator however often it is called.
   */
  private val containerNavigator by lazy { BookingFlowContainerNavigator(this) }

  /**
   * The overlay container navigator; modules dereferences it with !!, so it must be non-null by
   * the time modules is read.
   */
  private val overlayFlowNavigator: SquireNavigator? by squireNavigator(
    { SquireAppNavigator(this, R.id.overlayContainer, false) },
    BookingOverlay::class.java
  )


  override fun createFlowNavigator(): Navigator = containerNavigator

  override val modules: Array<Module>
    get() {
      // This is a getter, so each read builds a new BookingFlowModule whose toInstance bindings
      // hold freshly created objects.
      return super.modules + BookingFlowModule(this) + overlayFlowNavigator!!.module
    }

  override val viewModel: BookingFlowViewModel by viewModel()

  override fun applyInsetsToViews() {
    binding.header.root.applyTopInsets()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Any child fragment attaching releases the transition postponed in onCreateView, including
    // the cart sheet or an overlay screen.
    childFragmentManager.addFragmentOnAttachListener { _, _ -> startPostponedEnterTransition() }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Postpone the enter transition while the container has no fragment yet
    if (childFragmentManager.findFragmentById(R.id.container) == null) {
      // When the container already holds a fragment, as after recreation, nothing is postponed.
      postponeEnterTransition()
    }
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding.header.toolbar) {
      backButton.setOnClickListener(BookingFlowBackClickListener(this@BookingFlowFragment, 0))
      closeButton.setOnClickListener(BookingFlowBackClickListener(this@BookingFlowFragment, 1))
    }
  }

  /**
   * Besides the toolbar, this swaps the cart sheet between V1 and V2 (the map's expansion into
   * the flow's overlay is not joined: BookingFlow.handleBookingMapGlobalOutput keeps the map minimized).
   */
  override fun BookingFlow.State.render() {
    val state = this
    val toolbarState = ToolbarState(state.toolbar, state.bookingInfo)

    val currentCartBottomSheet = childFragmentManager.findFragmentById(
      binding.cartContainer.id
    )

    val currentCartClass = currentCartBottomSheet?.javaClass

    // Only a V2 sheet gives true, and any other fragment in the container counts as V1.
    val currentCartEnum = currentCartClass == BookingCartV2BottomSheetFragment::class.java

    // When apptsInfo is null this is null and the current sheet, or its absence, is left as is;
    // otherwise true selects V2.
    val nextCartV2Enum =
      if (state.orderSelection.apptsInfo == null) null else state.groupApptState.isGroupAppointment

    // Example: a V1 sheet is shown and the state becomes a group appointment, so next is true and
    // current is false, and the sheet is replaced. The next render with the same flag finds V2 and
    // does nothing.
    if (nextCartV2Enum != null && (currentCartClass == null || nextCartV2Enum != currentCartEnum)) {

      if (currentCartClass == null) {
        Timber.d("CartFragment update: null -> v2")
      } else if (currentCartEnum) {
        Timber.d("CartFragment update: v2 -> v1")
      } else {
        Timber.d("CartFragment update: v1 -> v2")
      }

      val nextCartBottomSheet: BottomSheetCoordinatorFragment<*, *, *> =
        if (nextCartV2Enum) BookingCartV2BottomSheetFragment() else BookingCartBottomSheetFragment()

      binding.cartShadow.apply {
        visibility = if (nextCartV2Enum) View.GONE else View.VISIBLE
      }

      // Now, so that a render before the sheet is attached does not make a second one (whose replace destroys the first).
      childFragmentManager.commitNow {
        replace(binding.cartContainer.id, nextCartBottomSheet, null)
      }
    }

    binding.header.root.isLiftOnScroll = toolbarState.interactive

    with(binding.header.toolbar) {
      title.text = toolbarState.title?.resolve(requireContext())
      // progress is nullable, so both null and false hide the bar.
      progressBar.isVisible = state.toolbar.progress == true

      // With no child back stack entries the close state wins regardless of the title color mode.
      val newChevronState = when {
        childFragmentManager.backStackEntryCount == 0 -> R.id.with_close
        toolbarState.titleColorMode == BookingFlow.Toolbar.TitleColorMode.Normal -> R.id.with_normal_chevron
        else -> R.id.with_gray_chevron
      }

      // Repeated renders with an unchanged target leave the toolbar's motion untouched.
      if (root.currentState != newChevronState) {
        try {
          // Finish a running transition before moving to the new state
          if (root.progress != 0.0f && root.progress != 1.0f) {
            root.progress = 1f
          }
          root.transitionToState(newChevronState)
        } catch (exception: Exception) {
          Timber.e(exception)
        }

      }


    }
  }

  companion object {
    /**
     * Arguments go through the fragment's arguments bundle, which the framework restores when the
     * fragment is recreated.
     */
    fun newInstance(args: BookingFlowArgs) = BookingFlowFragment().apply {
      arguments = bundleOf("bookingFlowArgs" to args)
    }
  }
}
