/*
 * Shows the booking cart as a bottom sheet whose real layout is inflated asynchronously into a
 * container, and turns each cart state into UI. render() maps the booking info into
 * per-appointment UI models for the renderer helper, sets the sheet's appearances and transitions
 * through the behaviour helper, then sets the enable flag. Both helpers' callbacks write into the
 * shared enable helper, and all three, along with the binding, live only while the view exists.
 * onCreateView postpones the enter transition, and the async inflater calls setupViews before
 * releasing it. States that arrive before inflation are held and rendered once the layout is
 * ready.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetCoordinatorFragment
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.HiddenBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.NestedScrollingBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.scrimViewVal
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBindingProperty
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.insets.applyTopInsets
import com.privovik.common.viewBoundVal
import com.privovik.common.viewBoundVar
import com.privovik.resources.Color
import com.privovik.squire.databinding.FragmentBookingCartV2Binding
import com.privovik.squire.screens.booking_flow_v3.cart.v2.view.CartApptUiModel
import com.privovik.squire.utils.costText
import com.privovik.squire.utils.servicesCostText
import com.privovik.squireui.widgets.async.AsyncViewStub
import com.privovik.squireui.widgets.async.asyncViewInflater
import com.privovik.squirecutzconnect.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import toothpick.config.Module

/**
 * The root layout is a generic async container, so contentView starts as an AsyncViewStub until
 * asyncViewDelegate inflates the cart layout into it.
 */
class BookingCartV2BottomSheetFragment :
  BottomSheetCoordinatorFragment<BookingCartV2.State, BookingCartV2.Msg, BookingCartV2.Deps>(
    mainRes = R.layout.view_async_container
  ) {

  /**
   * The getter builds a new module array bound to this fragment on each access.
   */
  override val modules: Array<Module>
    get() = arrayOf(BookingCartV2Module(this))

  /**
   * Lazy with no synchronization, so the first read must not race across threads; the factory gets
   * the fragment's injection scope and the fragment itself.
   */
  override val viewModel: BookingCartV2ViewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelFactory(scope, this)).get(BookingCartV2ViewModel::class.java)
  }

  /**
   * Binds the async-inflated layout; contentView!! throws if this is read before the view exists.
   */
  private val binding by viewBindingProperty { FragmentBookingCartV2Binding.bind(contentView!!) }

  override val backgroundColor = Color.transparent

  private val scrimViewOverlay by scrimViewVal(Color.ThemeColor(R.attr.squireColorBackgroundScrimLight))

  /**
   * Built on first use and cleared with the view; its callbacks turn expand and minimize into
   * messages and pass the motion-layout click flag into enableHelper, so enableHelper must be
   * available whenever they fire.
   */
  private val behaviourHelper by viewBoundVal {
    BookingCartV2UIHelperBehaviour(
      behavior = requireBehavior,
      binding = binding,
      viewsToHideIfMinimized = listOf(
        binding.nestedScrollView,
        binding.motionLayoutFooter,
        binding.buttonsContainer
      ),
      onCartExpanded = { dispatchMessage(BookingCartV2.Msg.OnCartExpanded) },
      onCartMinimized = { dispatchMessage(BookingCartV2.Msg.OnCartMinimized) },
      userClickEventsEnable = { enableHelper!!.enableFromML = it },
      backgroundView = binding.cartBackground,
      cartScrimView = scrimViewOverlay!!,
      motionEffectsEnabledFlow = { enableHelper!!.enabled },
    )
  }

  /**
   * When the custom tip field reports ready, enableFromTips becomes false, which turns user clicks
   * off while the tip is edited.
   */
  private val renderer by viewBoundVal {
    BookingCartV2UIHelperRenderer(
      behavior = requireBehavior,
      binding = binding,
      addGuestClick = {
        dispatchMessage(BookingCartV2.Msg.OnAddGuestClicked)
      },
      onTipSelected = { tip, index ->
        dispatchMessage(BookingCartV2.Msg.OnTipSelected(tip, index))
      },
      onCustomTipViewFocused = { ready ->
        enableHelper!!.enableFromTips = !ready
      },
    )
  }

  /**
   * Holds the enableFromState, enableFromML and enableFromTips flags set in this file and exposes
   * enabled, which behaviourHelper reads.
   */
  private val enableHelper by viewBoundVal {
    BookingCartV2UIHelperEnable(binding)
  }

  /**
   * Deferred of the press-down animation; clearing it with the view cancels it, and
   * animateCartPressUp joins it before playing the release.
   */
  internal var cartPressedAnimJob by viewBoundVar<Deferred<Unit>>(onClear = { it.cancel() })

  /**
   * States rendered before inflation are held and replayed through renderPendingState; onViewReady
   * wires listeners first and only then releases the transition postponed in onCreateView.
   */
  private val asyncViewDelegate by asyncViewInflater<BookingCartV2.State>(
    R.layout.fragment_booking_cart_v2,
    viewStub = { contentView as AsyncViewStub },
    onViewReady = {
      setupViews()
      startPostponedEnterTransition()
    },
    renderPendingState = { state -> state.render() }
  )

  /**
   * Casts the base behavior to the nested-scrolling type built in createBehavior; it throws if no
   * behavior is set yet.
   */
  override val requireBehavior: NestedScrollingBottomSheetBehavior<FrameLayout>
    get() = behavior!! as NestedScrollingBottomSheetBehavior<FrameLayout>

  override fun initBehavior(
    behavior: SquireBottomSheetBehavior<FrameLayout>,
    container: ViewGroup,
  ) {
    super.initBehavior(behavior, container)
    // The sheet starts hidden; render() later applies the appearance that matches the cart
    // visibility.
    behavior.setAppearance(HiddenBottomSheetAppearance)
  }

  override fun createBehavior(): SquireBottomSheetBehavior<FrameLayout> {
    return NestedScrollingBottomSheetBehavior(requireContext())
  }

  /**
   * Insets go to topInsets and bottomInsets in setupViews instead, once the async layout exists.
   */
  override fun applyInsetsToViews() = Unit

  override fun BookingCartV2.State.render() {
    val state = this
    // Before inflation the state is held and rendering stops here; it runs again when the view is
    // ready.
    if (asyncViewDelegate!!.deferState(state)) {
      return
    }

    val renderer = renderer!!
    val coroutineScope = viewLifecycleOwner.lifecycleScope

    val cartVisibility: BookingCartV2.State.CartVisibility = state.cartVisibility
    val primaryActionButtonStatus: BookingCartV2.State.PrimaryAction = state.primaryAction
    val secondaryActionButtonStatus: BookingCartV2.State.SecondaryAction = state.secondaryAction
    val estimatedTotalDurationI = state.bookingInfo

    val totalPriceString = BookingCartV2Mapper.buildCartTotal(estimatedTotalDurationI)
    val showAddGuestBanner = state.showAddGuestBanner
    val showApptLimitReached = state.showApptLimitReached

    // Tips can be added only once per staff member
    val seenStaffIds = mutableSetOf<String>()
    // Staff ids are seen in list order, so only the first appointment per staff can add a tip. For
    // example, staff A, B, A give shouldDisplayTipsSelection true, true, false (when a tip option exists).
    val appointments = estimatedTotalDurationI.orderSelection.apptsInfo?.appts.orEmpty().map { apptInput ->
      val serviceList = apptInput.services.orEmpty().drop(1)
      val singleService = apptInput.services?.firstOrNull()
      // The barber chosen for this appointment (none yet for a new guest).
      val serviceStaff = apptInput.barberInfo

      val staffId = serviceStaff?.firstBarberId
      val staffRepeated = staffId != null && staffId in seenStaffIds
      if (staffId != null) {
        seenStaffIds.add(staffId)
      }

      val tipsEnabled = estimatedTotalDurationI.orderSelection.tipsEnabled
      val tipsInAppt = if (tipsEnabled) apptInput.tipInfo else null
      val serviceCost = singleService?.costText()
      // The selected tip's cents go into the total only when tips are enabled. A missing
      // tip or amount adds 0.
      val costTipIncluded = if (estimatedTotalDurationI.tipsEnabled) {
        apptInput.tipInfo?.selectedTip?.amount?.cents ?: 0L
      } else {
        0L
      }
      // Null when the appointment has no service list; otherwise the tip cents from above are
      // passed to servicesCostText.
      val totalCost = apptInput.services?.servicesCostText(costTipIncluded)
      CartApptUiModel(
        barberInfo = serviceStaff,
        mainService = singleService,
        mainServicePriceText = serviceCost,
        addonServices = serviceList,
        subTotalPriceText = totalCost,
        timeInfo = apptInput.timeInfo,
        tipInformation = tipsInAppt,
        shouldDisplayTipsSelection = tipsInAppt != null && !staffRepeated,
      )
    }

    val renderState = BookingCartV2UIHelperRenderer.State(
      bookingInfo = estimatedTotalDurationI,
      primaryAction = primaryActionButtonStatus,
      secondaryAction = secondaryActionButtonStatus,
      cartVisibility = cartVisibility,
      cartApptUiModels = appointments,
      subTotalPriceText = totalPriceString,
      showAddGuestBanner = showAddGuestBanner,
      showApptsLimitReached = showApptLimitReached,
      isBookNoPayFeatureEnabled = state.enabled,
    )

    // An equal state skips the renderer path, so repeated emissions of the same data trigger no
    // render and leave any queued action alone.
    if (renderer.currentState != renderState) {
      val renderNow = RenderStateListener(renderer, coroutineScope)
      val renderNextTick = RenderCurrentStateAction(renderer, coroutineScope)

      // A state that has selected appointments is drawn at once and drops any queued render.
      if (hasSelectedAppointments(renderState)) {
        renderer.pendingAction = null // cancel pending action
        renderNow(renderState)
      } else {
        val current = renderer.currentState
        // When the cart goes from having selected appointments to having none, the empty state is
        // queued through RenderOrPostponeAction instead of being drawn now.
        if (current != null && hasSelectedAppointments(current)) {
          renderer.pendingAction = RenderOrPostponeAction(renderer, renderNextTick)
        } else if (renderState.isMinimized && renderer.currentState?.isMinimized == true) {
          renderer.pendingAction = null
          renderNow(renderState)
        } else if (renderer.pendingAction == null) {
          binding.root.post { renderNextTick() } // next tick: currentState is stored below
        }
      }
      // This is stored on every path, so the next call compares against the latest requested
      // state, even if that state has not been drawn yet.
      renderer.currentState = renderState
    }

    val behaviourHelper = behaviourHelper!!
    val behaviourScope = viewLifecycleOwner.lifecycleScope
    // The hash of the current appointment's services re-runs the block below when the selected
    // services change and the visibility does not; no appointment or no services gives 0.
    val selectedItemsHash = state.selection.currentAppt?.services?.hashCode() ?: 0
    val behaviourState = BookingCartV2UIHelperBehaviour.RenderState(cartVisibility, selectedItemsHash)

    // Appearances and transitions are reconfigured only when the visibility or the selection hash
    // changes.
    if (behaviourHelper.renderState != behaviourState) {
      behaviourHelper.renderState = behaviourState
      val contentMotionLayout = behaviourHelper.scrollableMotionLayout
      val headerMotionLayout = behaviourHelper.headerMotionLayout
      val behavior = behaviourHelper.behavior
      // Hidden drops the scrim and resets both motion layouts to their default transitions before
      // hiding the sheet.
      if (cartVisibility is BookingCartV2.State.CartVisibility.Hidden) {
        behavior.scrimInfo = null
        BookingCartV2UIHelperBehaviour.setTransitionIfNeeded(
          R.id.cart_v2_transition_header_minimized_view_order_to_fullscreen,
          headerMotionLayout
        )
        BookingCartV2UIHelperBehaviour.setTransitionIfNeeded(
          R.id.cart_v2_transition_content_short_to_full_presentation,
          contentMotionLayout
        )
        behavior.setAppearance(behaviourHelper.hiddenAppearance)
        behaviourHelper.endSwipeToDelete()
        behaviourHelper.updateFooterVisibility()
      } else if (cartVisibility is BookingCartV2.State.CartVisibility.Minimized) {
        val expandedAppearance = behaviourHelper.almostExpandedAppearance
        val staticAppearance = behaviourHelper.minimizedAppearance
        behavior.scrimInfo = null
        // Reschedule mode lists only the minimized appearance, while other modes list minimized
        // and then almost-expanded; both apply the minimized appearance.
        if (cartVisibility.mode == BookingCartV2.State.CartVisibility.MinimizedMode.Reschedule) {
          BookingCartV2UIHelperBehaviour.setTransitionIfNeeded(
            R.id.cart_v2_transition_header_minimized_reschedule,
            headerMotionLayout
          )
          behavior.setAppearanceList(listOf(staticAppearance))
          behavior.applyAppearance(staticAppearance)
        } else {
          BookingCartV2UIHelperBehaviour.setTransitionIfNeeded(
            R.id.cart_v2_transition_header_minimized_view_order_to_fullscreen,
            headerMotionLayout
          )
          BookingCartV2UIHelperBehaviour.setTransitionIfNeeded(
            R.id.cart_v2_transition_content_short_to_full_presentation,
            contentMotionLayout
          )
          behavior.setAppearanceList(listOf(staticAppearance, expandedAppearance))
          behavior.applyAppearance(staticAppearance)
        }
        behaviourHelper.endSwipeToDelete()
        behaviourHelper.updateFooterVisibility()
        // A minimized cart cannot be dragged and its content does not scroll.
        behavior.setDraggable(false)
        behaviourHelper.nestedScrollView.scrollEnabled = false
      } else if (cartVisibility is BookingCartV2.State.CartVisibility.AlmostExpanded) {
        val expandedAppearance = behaviourHelper.almostExpandedAppearance
        val staticAppearance = behaviourHelper.minimizedAppearance
        behavior.scrimInfo = behaviourHelper.scrimInfo
        // The list order is the reverse of minimized mode: almost-expanded comes first and is
        // applied.
        behavior.setAppearanceList(listOf(expandedAppearance, staticAppearance))
        behavior.applyAppearance(expandedAppearance)
        behaviourHelper.endSwipeToDelete()
        behaviourHelper.updateFooterVisibility()
        // Registers the almost-expanded actions on the view lifecycle scope.
        behaviourHelper.setupAlmostExpandedActions(behaviourScope)
      } else if (cartVisibility is BookingCartV2.State.CartVisibility.FullyExpanded) {
        behavior.scrimInfo = behaviourHelper.scrimInfo
        BookingCartV2UIHelperBehaviour.setTransitionIfNeeded(
          R.id.cart_v2_transition_header_fullscreen_to_expanded,
          headerMotionLayout
        )
        BookingCartV2UIHelperBehaviour.setTransitionIfNeeded(
          R.id.cart_v2_transition_content_short_to_full_presentation,
          contentMotionLayout
        )
        behavior.setAppearance(behaviourHelper.expandedAppearance)
        behaviourHelper.endSwipeToDelete()
        behaviourHelper.updateFooterVisibility()
      }
    }

    // The delegate gives null once the view is gone, and the flag is then left unset.
    val enableHelper = enableHelper
    if (enableHelper != null) {
      // Clicks are on only when the cart is not minimized and no booking, secondary-action
      // progress, loading or update is running; any one of these turns them off.
      enableHelper.enableFromState = cartVisibility !is BookingCartV2.State.CartVisibility.Minimized &&
        !estimatedTotalDurationI.bookingInProgress &&
        state.secondaryAction != BookingCartV2.State.SecondaryAction.Progress &&
        !state.isLoading &&
        !state.isUpdating
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Released in onViewReady once the async content is ready.
    postponeEnterTransition()
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The sheet cannot be hidden or dismissed, and its back callback is turned off so back presses
    // go elsewhere.
    requireBehavior.setHideable(false)
    isDismissible = false
    backPressedCallback!!.isEnabled = false
  }

  /**
   * Called once from onViewReady, after the async layout exists.
   */
  private fun setupViews() = with(binding) {
    buttonChooseTime.setOnClickListener {
      dispatchMessage(BookingCartV2.Msg.OnChooseTimeClicked)
    }
    buttonToPayment.setOnClickListener {
      dispatchMessage(BookingCartV2.Msg.OnPaymentClicked)
    }
    topInsets.applyTopInsets()
    applyDefaultBottomInsets(bottomInsets)
    closeCart.setOnClickListener { dispatchMessage(BookingCartV2.Msg.OnMinimizeCartClicked) }
    headerBackground.setOnClickListener {
      dispatchMessage(BookingCartV2.Msg.OnMinimizedCartClicked)
    }
    // Down, up and cancel are consumed so the press animations can run; the header click is then
    // issued by animateCartPressUp, only on ACTION_UP.
    headerBackground.setOnTouchListener { _, event ->
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          // UNDISPATCHED starts the animation inside the touch callback, and the Deferred is kept
          // so the release animation can wait for it.
          cartPressedAnimJob = lifecycleScope.async(start = CoroutineStart.UNDISPATCHED) {
            animateCartPressDown(binding)
          }
          true
        }
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          // This also runs on cancel, so the cart springs back even when no click follows.
          lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
            animateCartPressUp(binding, event)
          }
          true
        }
        else -> {
          // Other actions, such as moves, are not consumed.
          false
        }
      }
    }

    buttonNextAvailableTime.setOnClickListener {
      dispatchMessage(BookingCartV2.Msg.OnSelectNextAvailableTimeClicked)
    }

    deleteCartContainer.setOnClickListener {
      dispatchMessage(BookingCartV2.Msg.OnDeleteCart)
    }
  }

  companion object
}
