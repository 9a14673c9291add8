/*
 * Shows the booking step where a service is picked: a two-column list of services with headers, a
 * floating service widget, a category filter overlay, and error and empty placeholders. User
 * actions only dispatch BookingChooseService messages. Each new State comes back through render,
 * which maps it to a UI model and then either swaps the list items, runs a select or deselect
 * animation, or opens service info. The animations are view-lifecycle coroutines that fade the
 * list out, replace its items and fade it back in. Overlay points arrive in window coordinates and
 * are shifted by the root's window position.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import com.privovik.common.insets.InsetsConfig
import com.privovik.squireui.widgets.SelectItemWidget
import com.privovik.squireui.widgets.SimpleTextItem
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.privovik.common.Point
import com.privovik.common.insets.applyInsets
import com.privovik.common.lifecycleVar
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.delegates.FragmentRetryOnErrorDelegate
import com.privovik.common.presentation.fragments.delegates.networkRetryDelegate
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingFragment
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentBookingChooseServiceBinding
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.BookingChooseServiceAvailableServiceItem
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.BookingChooseServiceListItem
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.availableServiceDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.categoriesHeaderDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.categoryDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.spacerDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.titleDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.BookingChooseServiceArgs
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.BookingChooseServiceMapper
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.ServicePoint
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.ViewDataWrapper
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.updateViewData
import com.privovik.squireui.utils.awaitViewAnimatorEnd
import com.privovik.squirecutzconnect.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import toothpick.config.Module

class BookingChooseServiceFragment :
    EffektFragment<BookingChooseService.State, BookingChooseService.Msg, BookingChooseService.Dependencies>(
        R.layout.fragment_booking_choose_service
    ) {

    internal var selectedIndex = 0

    // position of the fragment's root inside the window, measured before the first draw
    internal lateinit var rootTopLeftPointRelativeToWindow: Point

    /**
     * Filled from the bundle written by newInstance, whose key "chooseServiceArgs" matches this
     * property's name.
     */
    private val chooseServiceArgs: BookingChooseServiceArgs by FragmentArgumentDelegate()
    internal val binding by viewBindingFragment(FragmentBookingChooseServiceBinding::bind)

    override val viewModel: BookingChooseServiceViewModel by viewModel()

    /**
     * Back presses are turned into an OnBackClicked message rather than handled here.
     */
    override val backPressAction: (() -> Unit)? = { dispatchMessage(BookingChooseService.Msg.OnBackClicked) }

    /**
     * Shown only when the state's warning is Error; its retry action sends OnWarningButtonClicked.
     */
    private val errorDelegate by networkRetryDelegate(
        { binding.root },
        { dispatchMessage(BookingChooseService.Msg.OnWarningButtonClicked) }
    )
    /**
     * Shown only when the warning is Empty, with a tinted alert icon, the no-services text and no
     * button.
     */
    private val emptyDelegate by FragmentRetryOnErrorDelegate(
        this,
        { binding.root },
        Image.TintedImage(Color.ThemeColor(R.attr.squireColorSystemGray2), Image.ResImage(R.drawable.ic_alert)),
        Text.ResText(R.string.no_available_services),
        FragmentRetryOnErrorDelegate.Button.None
    )

    /**
     * Held as a Lazy object, not a delegated property, so callers read it through value.
     */
    internal val bottomMarginForInfoView = lazy { resources.getDimensionPixelSize(R.dimen.grid_3) }

    /**
     * Base bottom padding of the list; the system-bar inset is added on top of it in
     * onViewCreated.
     */
    internal val listPaddingBottom by lazy { resources.getDimensionPixelSize(R.dimen.booking_choose_service_padding_bot) }

    private val touchListener = ChooseServiceTouchListener(this, 0)
    internal val categoryFilterOutsideTouchListener = ChooseServiceTouchListener(this, 1)
    /**
     * Keyed by view id; onViewCreated seeds an entry for the animatable service widget, and
     * updateViewData reads and changes these entries when service info opens.
     */
    internal val viewDataWrappers = LinkedHashMap<Int, ViewDataWrapper<ServicePoint>>()

    /**
     * Held in a lifecycleVar whose onClear callback cancels any job still stored here.
     */
    private var selectingServiceAnimJob: Job? by lifecycleVar(onClear = { job -> job?.cancel() })

    // while true, incoming list items are not applied during a running selection animation
    private var animBlockingListItemsUpdate: Boolean? by lifecycleVar(initialValue = { false })

    /**
     * The map is emptied because its keys refer to views of the destroyed hierarchy; onViewCreated
     * adds the widget entry again. The same measure message is also sent after list updates that
     * have no warning.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewDataWrappers.clear()
        dispatchMessage(BookingChooseService.Msg.OnServiceWidgetNeedsMeasure)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Category rows and service cards both send OnServiceClicked with a service id, the
            // info button sends OnServiceInfoClicked, and the categories header passes its window
            // point to expandCategories.
            chooseServiceList.setDelegates(
                categoriesHeaderDelegate(::expandCategories),
                categoryDelegate { dispatchMessage(BookingChooseService.Msg.OnServiceClicked(it)) },
                availableServiceDelegate(
                    { dispatchMessage(BookingChooseService.Msg.OnServiceInfoClicked(it)) },
                    { dispatchMessage(BookingChooseService.Msg.OnServiceClicked(it.serviceId)) }
                ),
                titleDelegate(),
                spacerDelegate()
            )

            chooseServiceList.apply {
                // Example with items [title, service, service, service]: the title fills a row,
                // two services share the next row, and the third sits alone at half width.
                layoutManager = GridLayoutManager(requireContext(), 2).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // service items share a row, every other item takes the full width
                        override fun getSpanSize(position: Int): Int =
                            if (chooseServiceList.adapter.items.getOrNull(position) is BookingChooseServiceAvailableServiceItem) 1 else 2
                    }
                }
                // With no item animator, RecyclerView does not animate item changes; list
                // transitions come only from fadeView.
                itemAnimator = null
            }
            animatableServiceView.apply {
                animationDuration = 100L
            }

            // The same listener is set again whenever a service-info event is rendered.
            touchableView.setOnTouchListener(touchListener)
            viewDataWrappers[animatableServiceView.id] = ViewDataWrapper<ServicePoint>(null)

            // Measured before the first draw because the root has no window location until layout.
            // positionOverlay needs this value, and the lateinit property throws if it is read
            // before this runs.
            root.doOnPreDraw {
                val location = IntArray(2)
                root.getLocationInWindow(location)
                rootTopLeftPointRelativeToWindow = Point(location[0], location[1])
            }

            animatableCategoriesFilterView.setSelectedListener(object : SelectItemWidget.OnItemSelected {
                override fun onItemSelected(item: SimpleTextItem) {
                    // A null item id is sent as an empty category id.
                    dispatchMessage(BookingChooseService.Msg.OnCategorySelected(item.id.orEmpty()))
                    CategoryFilterOutsideTouchAction(this@BookingChooseServiceFragment)()
                }
            })
        }
        // Example: a base padding of 24 px with a 48 px system-bar inset gives 72 px of bottom
        // padding.
        binding.chooseServiceList.applyInsets(InsetsConfig()) { insets ->
            binding.chooseServiceList.updatePadding(bottom = listPaddingBottom + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        }
    }

    /**
     * Adds a module built from this fragment's arguments to the modules supplied by the parent
     * class.
     */
    override val modules: Array<Module> get() = super.modules + BookingChooseServiceModule(chooseServiceArgs)

    override fun BookingChooseService.State.render() {
        val state = this
        val model = BookingChooseServiceMapper.mapToUiModel(state)
        // A select event takes priority. The mapper must then provide mainServiceItem, because the
        // !! operator throws if it is null.
        val selectingState = state.selectServiceEvent?.getContentIfNotHandled()
        if (selectingState != null) {
            animateSelectingService(model.mainServiceItem!!, model.services)
        } else {
            val deselectingState = state.deselectServiceEvent?.getContentIfNotHandled()
            val items = model.services
            if (deselectingState != null) {
                // A running selection is cancelled first, so its fade cannot interleave with the
                // deselect fade.
                if (selectingServiceAnimJob?.isActive == true) {
                    selectingServiceAnimJob?.cancel()
                }
                animateDeselectingService(items)
            } else if (selectingServiceAnimJob?.isActive == true && animBlockingListItemsUpdate == true) {
                Timber.d("got new items, but we were already animating a selection, so ignoring new items...")
            } else {
                // The measure message is sent from the callback of setItems, and only when no
                // warning is shown.
                binding.chooseServiceList.setItems(items) {
                    if (state.warning == null) {
                        dispatchMessage(BookingChooseService.Msg.OnServiceWidgetNeedsMeasure)
                    }
                }
            }
        }

        state.serviceInfoEvent?.getContentIfNotHandled()?.let { serviceInfoData ->
            binding.touchableView.setOnTouchListener(touchListener)
            val viewId = binding.animatableServiceView.id
            val orgPoint = serviceInfoData.point
            // The info animation starts only when updateViewData reports a change for the widget's
            // entry.
            if (updateViewData(viewId, orgPoint, viewDataWrappers)) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Another service's info still open folds before this one opens.
                    if (binding.animatableServiceView.isVisible) hideOldAndShowNewServiceInfo(orgPoint)
                    else showServiceInfo(orgPoint, serviceInfoData.hasSelectedServices)
                }
            }
        }

        // Categories are pushed to the filter on every render, whichever list branch ran above.
        binding.animatableCategoriesFilterView.setItems(model.categories)
        val warning = state.warning
        // Only one of the list, the error placeholder and the empty placeholder is visible, chosen
        // by the warning value.
        binding.chooseServiceList.isVisible = warning == null
        errorDelegate.setContentVisible(warning == BookingChooseService.Warning.Error)
        emptyDelegate.setContentVisible(warning == BookingChooseService.Warning.Empty)
    }

    /**
     * The overlay widget is bound to the chosen item before the list fades, then the list fades
     * out for 100 ms, gets its new items and fades in for 150 ms. The blocking flag stays true for
     * that whole span.
     */
    private fun animateSelectingService(
        item: BookingChooseServiceAvailableServiceItem,
        items: List<BookingChooseServiceListItem>
    ) {
        with(binding) {
            selectingServiceAnimJob = viewLifecycleOwner.lifecycleScope.launch {
                animBlockingListItemsUpdate = true
                bindServiceItem(item)
                chooseServiceList.fadeView(0f, 100L)
                chooseServiceList.setItems(items) {}
                chooseServiceList.fadeView(1f, 150L)
                animBlockingListItemsUpdate = false
            }
        }
    }

    /**
     * Each child coroutine is joined at once, so the steps run in order: fade out, hide the
     * service widget, swap items, fade in. This job is not stored, so a later selection cannot
     * cancel it.
     */
    private fun animateDeselectingService(items: List<BookingChooseServiceListItem>) {
        with(binding) {
            viewLifecycleOwner.lifecycleScope.launch {
                val listFadeOut = launch { chooseServiceList.fadeView(0f, 100L) }
                listFadeOut.join()
                animatableServiceView.isVisible = false
                chooseServiceList.setItems(items) {}
                val listFadeIn = launch { chooseServiceList.fadeView(1f, 150L) }
                listFadeIn.join()
            }
        }
    }

    /**
     * Suspends until the ViewPropertyAnimator finishes, which lets callers chain fades one after
     * another.
     */
    private suspend fun ViewGroup.fadeView(
        alpha: Float,
        duration: Long
    ) {
        val animator = animate()
        animator.alpha(alpha)
        animator.duration = duration
        animator.start()
        animator.awaitViewAnimatorEnd()
    }

    /**
     * The duration is resolved against the current context into a string before binding; the
     * fragment must be attached, or requireContext throws.
     */
    internal fun bindServiceItem(item: BookingChooseServiceAvailableServiceItem) {
        binding.animatableServiceView.bind(
            item.title,
            item.description,
            item.cost,
            item.duration.resolve(requireContext()).toString(),
            item.isSelected
        )
    }

    // opens the category filter over the list's header, whose window point is given
    private fun expandCategories(point: Point) {
        // Runs in the view lifecycle scope, so the animation is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { expandCategoriesAnimation(point) }
    }

    // places the service widget at a point given in window coordinates
    internal fun positionOverlay(point: Point) {
        val widget = binding.animatableServiceView
        // Example: a point at window (300, 500) with the root at (0, 80) places the widget at x
        // 300, y 420 inside the root.
        widget.x = (point.x - rootTopLeftPointRelativeToWindow.x).toFloat()
        widget.y = (point.y - rootTopLeftPointRelativeToWindow.y).toFloat()
        widget.visibility = View.VISIBLE
        // Visibility and alpha are reset because earlier fades or a deselect may have left the
        // widget hidden or transparent.
        widget.alpha = 1f
    }

    companion object {
        /**
         * The key must match the chooseServiceArgs property read through FragmentArgumentDelegate.
         */
        fun newInstance(args: BookingChooseServiceArgs) = BookingChooseServiceFragment().apply {
            arguments = bundleOf("chooseServiceArgs" to args)
        }
    }
}
