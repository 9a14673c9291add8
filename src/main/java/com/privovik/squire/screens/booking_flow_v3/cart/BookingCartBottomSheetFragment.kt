/*
 * Shows the booking cart as a bottom sheet whose content layout is inflated asynchronously into a
 * stub container. Each view-model state passes through render(), which builds one snapshot for the
 * content renderer and one for the sheet-behaviour helper, and each is compared with its last
 * value so work only happens when it changes. The tips, behaviour and enable helpers share state:
 * sheet-hide and tip-hide callbacks set flags on the enable helper, and render() sets a third flag
 * from the state. The enter transition is held until async inflation finishes, and states that
 * arrive before then are deferred and rendered afterwards.
 */
package com.privovik.squire.screens.booking_flow_v3.cart

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.insets.applyTopInsets
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetCoordinatorFragment
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.HiddenBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.NestedScrollingBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBindingFragment
import com.privovik.common.viewBoundVal
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentBookingCartV1Binding
import com.privovik.squire.databinding.ItemBookingCartRowTitleValueBinding
import com.privovik.squire.utils.costText
import com.privovik.squire.utils.servicesCostText
import com.privovik.squireui.utils.setTextOrGone
import com.privovik.squireui.widgets.async.AsyncViewStub
import com.privovik.squireui.widgets.async.asyncViewInflater
import com.privovik.squirecutzconnect.R
import toothpick.config.Module
import kotlinx.coroutines.launch

class BookingCartBottomSheetFragment :
    BottomSheetCoordinatorFragment<BookingCart.State, BookingCart.Msg, BookingCart.Deps>(
        mainRes = R.layout.view_async_container
    ) {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so this must only be read from one thread. The
     * provider is keyed by this fragment, so repeated reads and recreated views get the same view
     * model instance.
     */
    private val cartViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = ViewModelFactory(scope, this)
        ViewModelProvider(this, factory)[BookingCartViewModel::class.java]
    }

    override val viewModel: EffektViewModel<BookingCart.State, BookingCart.Msg, BookingCart.Deps>
        get() = cartViewModel

    /**
     * The sheet behaviour is a nested-scrolling variant, which render() needs for setting
     * nestedScrollActions on expand and collapse.
     */
    override fun createBehavior(): SquireBottomSheetBehavior<FrameLayout> {
        return NestedScrollingBottomSheetBehavior(requireContext())
    }

    /**
     * The sheet starts hidden; render() later sets the real appearance from the cart visibility.
     */
    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)
        behavior.setAppearance(HiddenBottomSheetAppearance)
    }

    /**
     * The cast matches the type built in createBehavior; the !! throws if it is read before a
     * behaviour exists.
     */
    override val requireBehavior get() = behavior!! as NestedScrollingBottomSheetBehavior<FrameLayout>

    /**
     * Left empty because the insets are applied to the dedicated topInsets and bottomInsets views
     * once the async layout is ready.
     */
    override fun applyInsetsToViews() {}

    private val binding by viewBindingFragment(FragmentBookingCartV1Binding::bind)

    override val backgroundColor: Color = Color.ThemeColor(R.attr.squireColorCartBackground)

    /**
     * The helper gets the three scroll containers, approve and disapprove dispatchers, and two
     * callbacks tied to enableHelper. The sheet hide state becomes its enableFromML flag, and its
     * combined enabled value is reported back as the visibility state.
     */
    private val behaviourHelper by viewBoundVal {
        BookingCartUIHelperBehaviour(
            behavior = requireBehavior,
            binding = this.binding,
            scrollContainers = listOf(
                binding.nestedScrollView,
                binding.motionLayoutFooter,
                binding.buttonsContainer
            ),
            dispatchApprove = {
                dispatchMessage(BookingCart.Msg.OnApproveOrder)
            },
            dispatchDisapprove = {
                dispatchMessage(BookingCart.Msg.OnDisapproveOrder)
            },
            dispatchSheetHideStateChange = {
                enableHelper!!.enableFromML = it
            },
            getSheetVisibilityState = {
                enableHelper!!.enabled
            },
        )
    }

    /**
     * The tip controller sends tip choices to the view model. It formats rows through bindRow
     * after turning Text into strings. A tip hide state of true clears enableFromTips.
     */
    private val tipViewsController by viewBoundVal {
        BookingCartUIHelperTips(
            binding = binding,
            dispatchTipSelected = { tip ->
                dispatchMessage(BookingCart.Msg.OnTipSelected(tip))
            },
            bindTipRow = { binding, title: Text?, value: Text? ->
                val titleText = title?.resolve(requireContext())
                val valueText = value?.resolve(requireContext())

                bindRow(binding, titleText, valueText)
            },
            dispatchCartHideStateChange = {
                enableHelper!!.enableFromTips = !it
            }
        )
    }

    /**
     * Holds the content renderer. Its renderTips callback hides the tip section when there is no
     * tip data, when tips are disabled, or when tipInfo is null.
     */
    private val renderer by viewBoundVal {
        BookingCartUIHelperRenderer(
            context = requireContext(),
            behavior = requireBehavior,
            binding = binding,
            renderTips = {
                tipViewsController!!.apply {
                    // A null argument means there is no tip data, so the section is hidden.
                    if (it == null) {
                        hide()
                    } else if (it.tipsEnabled) {
                        val tipInfo = it.tipInfo
                        if (tipInfo != null) {
                            // animate tip row changes inside the container
                            if (tipChangeContainer.layoutTransition == null) {
                                val transition = LayoutTransition()
                                transition.setAnimateParentHierarchy(false)
                                transition.setDuration(200L)
                                tipChangeContainer.layoutTransition = transition
                            }

                            // The tip row and details are rebound only when tipInfo differs from
                            // the one last stored on the controller. This avoids replaying the
                            // layout animation when an unrelated field changes.
                            if (this.tipInfo != tipInfo) {
                                val tipAmount = bookingTipText(tipInfo.selectedTip)
                                bindTipRow(
                                    tipInfoContainer,
                                    Text.ResText(R.string.booking_cart_tip),
                                    tipAmount
                                )
                                renderTipInfo(tipInfo)
                            }
                            this.tipInfo = tipInfo

                        } else {
                            hide()
                        }
                    } else {
                        hide()
                    }
                }
            },
            renderRow = { binding, title, value ->
                bindRow(binding, title, value)
            }
        )
    }

    private val enableHelper by viewBoundVal {
        BookingCartUIHelperEnable(
            binding = binding
        )
    }

    /**
     * Inflates fragment_booking_cart_v1 into the AsyncViewStub. Views read through binding are
     * only valid after onViewReady runs.
     */
    private val asyncViewDelegate by asyncViewInflater<BookingCart.State>(
        R.layout.fragment_booking_cart_v1,
        viewStub = {
            contentView as AsyncViewStub
        },
        onViewReady = {
            binding.apply {
                // Each button gets the same listener class, told apart by its index from 0 to 4.
                // The listener keeps a reference to this fragment.
                deleteCartContainer.setOnClickListener(
                    BookingCartSheetClickListener(this@BookingCartBottomSheetFragment, 0)
                )
                topInsets.applyTopInsets()
                applyDefaultBottomInsets(bottomInsets)
                buttonChooseTime.setOnClickListener(
                    BookingCartSheetClickListener(this@BookingCartBottomSheetFragment, 1)
                )
                buttonNextAvailableTime.setOnClickListener(
                    BookingCartSheetClickListener(this@BookingCartBottomSheetFragment, 2)
                )
                buttonImDone.setOnClickListener(
                    BookingCartSheetClickListener(this@BookingCartBottomSheetFragment, 3)
                )
                buttonToPayment.setOnClickListener(
                    BookingCartSheetClickListener(this@BookingCartBottomSheetFragment, 4)
                )
            }
            startPostponedEnterTransition()
        },
        renderPendingState = { it.render() }
    )

    override fun BookingCart.State.render() {
        val state = this
        // If the layout is not inflated yet, the delegate keeps this state and returns true.
        // renderPendingState then calls render() again once the view is ready.
        if (asyncViewDelegate!!.deferState(state)) return

        val primaryAction = state.primaryAction
        val secondaryAction = state.secondaryAction

        // Minimized and Hidden both count as not visible. Minimized is also flagged on its own so
        // the renderer can tell the two apart.
        val cartIsMinimized = state.cartVisibility == BookingCart.State.CartVisibility.Minimized
        val cartIsVisible = state.cartVisibility != BookingCart.State.CartVisibility.Hidden
            && state.cartVisibility != BookingCart.State.CartVisibility.Minimized

        val orderInfo = state.bookingInfo
        val apptOrderSelection = orderInfo.orderSelection.currentAppt
        val services = apptOrderSelection?.services
        val mainService = services?.firstOrNull()
        val mainServiceModel = services?.firstOrNull()
        val otherServices = services?.drop(1) ?: listOf()

        val orderTitle = services?.servicesCostText(0L)
        val orderCost = mainService.costText()

        val renderState = BookingCartUIHelperRenderer.State(
            bookingInfo = orderInfo,
            primaryAction = primaryAction,
            secondaryAction = secondaryAction,
            cartIsMinimized = cartIsMinimized,
            cartInfoIsVisible = cartIsVisible,
            servicesUiModel = BookingCartUIHelperRenderer.State.ServicesUiModel(
                mainService = mainServiceModel,
                otherServices = otherServices,
                subTotalPriceText = orderTitle,
                mainServicePriceText = orderCost,
            ),
            isBookNoPayFeatureEnabled = state.isBookNoPayFeatureEnabled,
        )

        // The renderer only runs when its snapshot changes. The when block picks whether to render
        // now, after the sheet is hidden, or on the next frame.
        with(renderer!!) {
            if (lastState != renderState) {
                binding.progress.isVisible =
                    (renderState.secondaryAction == BookingCart.State.SecondaryAction.Progress)

                val renderNow = RenderStateAction(this)
                val renderPending = RenderLastStateAction(this)

                when {
                    // A pending selection in the new state takes priority. Any queued post-hide
                    // render is dropped and the state is drawn at once.
                    BookingCartUIHelperRenderer.hasPendingSelection(renderState) -> {
                        onSheetHidden = null
                        renderNow.invoke(renderState)
                    }
                    // The previous state had a pending selection but this one does not. The render
                    // waits until the sheet is hidden, then draws whatever lastState holds at that
                    // time.
                    lastState?.let(BookingCartUIHelperRenderer::hasPendingSelection) == true -> {
                        onSheetHidden = PostponedRenderAction(this, renderPending)
                    }
                    // Changes while the cart stays minimized are drawn at once, with no deferral.
                    renderState.cartIsMinimized
                        && lastState?.cartIsMinimized == true -> {
                        onSheetHidden = null
                        renderNow.invoke(renderState)
                    }
                    // If a post-hide action is already queued, nothing new is scheduled here. That
                    // action will render the latest lastState later.
                    onSheetHidden == null -> {
                        binding.root.post { renderPending() } // next tick: lastState is stored below
                    }
                }

                lastState = renderState
            }
        }

        with(behaviourHelper!!) {
            val scope = viewLifecycleOwner.lifecycleScope
            val hasPrimaryAction = state.primaryAction != BookingCart.State.PrimaryAction.Nothing
            // orderSelectionVersion uses the services list hashCode, and a null list gives 0. A
            // change to the selected services therefore counts as a new render state, even when
            // the visibility stays the same.
            val behaviourState = BookingCartUIHelperBehaviour.RenderState(
                cartVisibility = state.cartVisibility,
                hasPrimaryAction = hasPrimaryAction,
                swipeToDeleteIsEnabled = !orderInfo.isReschedule,
                orderSelectionVersion = state.orderSelection.currentAppt?.services.hashCode(),
            )

            if (lastRenderState != behaviourState) {
                lastRenderState = behaviourState
                // The branches follow the declaration order of the CartVisibility constants.
                // Reordering that enum changes which sheet setup each visibility gets.
                when (state.cartVisibility.ordinal) {
                    // First constant: no scrim, no nested-scroll handling and a hidden appearance.
                    // The collapsed content is still prepared.
                    0 -> {
                        behavior.scrimInfo = null
                        applyTransition(R.id.cart_v1_header_short_to_full_presentation, headerMotionLayout)
                        applyTransition(R.id.cart_v1_content_short_to_full_presentation, contentMotionLayout)
                        behavior.nestedScrollActions = null
                        behavior.setAppearance(hiddenAppearance)
                        showCollapsedContent()
                        updateContent()
                    }
                    // Second constant: the sheet can move between static, wrap-content and
                    // expanded appearances. It starts static, and nested scrolling expands it or
                    // collapses it depending on hasPrimaryAction.
                    1 -> {
                        behavior.scrimInfo = null
                        applyTransition(R.id.cart_v1_header_short_to_full_presentation, headerMotionLayout)
                        applyTransition(R.id.cart_v1_content_short_to_full_presentation, contentMotionLayout)
                        behavior.setAppearanceList(
                            listOf<BottomSheetAppearance>(staticAppearance, wrapContentAppearance, expandedAppearance)
                        )
                        behavior.applyAppearance(staticAppearance)
                        behavior.nestedScrollActions = NestedScrollingBottomSheetBehavior.NestedScrollActions(
                            { expandOnScroll() },
                            { collapseOnScroll(hasPrimaryAction) },
                        )
                        showCollapsedContent()
                        updateContent()
                    }
                    // Third constant: the same appearance list and scroll actions as the previous
                    // branch, but it opens at wrap-content and shows the expanded content.
                    2 -> {
                        behavior.scrimInfo = null
                        applyTransition(R.id.cart_v1_header_short_to_full_presentation, headerMotionLayout)
                        applyTransition(R.id.cart_v1_content_short_to_full_presentation, contentMotionLayout)
                        behavior.setAppearanceList(
                            listOf<BottomSheetAppearance>(staticAppearance, wrapContentAppearance, expandedAppearance)
                        )
                        behavior.applyAppearance(wrapContentAppearance)
                        behavior.nestedScrollActions = NestedScrollingBottomSheetBehavior.NestedScrollActions(
                            { expandOnScroll() },
                            { collapseOnScroll(hasPrimaryAction) },
                        )
                        showExpandedContent()
                        updateContent()
                    }
                    // Fourth constant: a themed scrim and only the expanded and wrap-content
                    // appearances. It launches handleAlmostExpandedActions in the view lifecycle
                    // scope and keeps the job in actionsJob.
                    3 -> {
                        behavior.scrimInfo = ScrimInfo.createThemed(context)
                        behavior.nestedScrollActions = null
                        behavior.setAppearanceList(
                            listOf<BottomSheetAppearance>(expandedAppearance, wrapContentAppearance)
                        )
                        behavior.applyAppearance(expandedAppearance)
                        showExpandedContent()
                        updateContent()
                        actionsJob = scope.launch { handleAlmostExpandedActions() }
                    }
                    // Fifth constant: a scrim, the full-to-expanded header transition and a single
                    // full appearance, with no nested scrolling.
                    4 -> {
                        behavior.scrimInfo = ScrimInfo.createThemed(context)
                        applyTransition(R.id.cart_v1_header_full_to_expanded_presentation, headerMotionLayout)
                        applyTransition(R.id.cart_v1_content_short_to_full_presentation, contentMotionLayout)
                        behavior.nestedScrollActions = null
                        behavior.setAppearance(fullAppearance)
                        showExpandedContent()
                        updateContent()
                    }
                }
            }
        }

        // The state part of enabling is false while paying later, while the secondary action is
        // Progress, or while loading. For example, a loading state disables the cart even if the
        // sheet and tip flags allow it.
        enableHelper?.enableFromState = !state.bookingInfo.isPayLater
                && state.secondaryAction != BookingCart.State.SecondaryAction.Progress
                && !state.isLoading
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Postponed here and released in onViewReady, so the enter animation does not run on the
        // empty stub container.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet cannot be dismissed by the user or by being hidden, and its back-press
        // callback is turned off.
        isDismissible = false
        dismissOnHidden = false
        backPressedCallback!!.isEnabled = false
    }

    /**
     * Supplies the Toothpick module that binds this fragment's dependencies.
     */
    override val modules: Array<Module>
        get() = arrayOf(BookingCartModule(this))

    /**
     * A null title hides the whole row. Otherwise the title and value views are each shown with
     * their text, or hidden when that text is null.
     */
    private fun bindRow(binding: ItemBookingCartRowTitleValueBinding, text: CharSequence?, value: CharSequence?) {
        binding.root.isVisible = text != null

        binding.title.setTextOrGone(text)
        binding.value.setTextOrGone(value)
    }

    companion object
}
