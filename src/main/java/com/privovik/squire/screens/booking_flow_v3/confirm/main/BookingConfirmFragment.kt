/*
 * Shows a booking-confirmation bottom sheet. Each BookingConfirm.State it renders becomes one
 * RecyclerView list holding shop info, payment choices, contact details, a price summary, the book
 * button and terms. Taps, swipes, form edits and back presses become BookingConfirm.Msg values
 * sent through dispatchMessage. onViewCreated sets up the list once: layout manager, item
 * delegates, swipe-to-delete and app bar lifting. renderAndLog2 rebuilds the whole item list on
 * every state and then updates whether the sheet can be dismissed, the top-right action and the
 * sheet height. The enter transition is postponed in onCreateView and restarted once the list has
 * laid out.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main

import android.graphics.Rect
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovik.common.lifecycleVar
import com.privovik.common.toE164
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.ExpandedBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.presentation.fragments.delegates.FragmentButtonOrLoadingDelegate
import com.privovik.common.presentation.fragments.delegates.buttonOrLoadingDelegate as createButtonOrLoadingDelegate
import com.privovik.common.presentation.fragments.requireScope
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.AssertionException
import com.privovik.common.utils.context
import com.privovik.common.utils.hideKeyboard
import com.privovik.common.utils.viewBindingProperty
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentBookingConfirmBinding
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.data.toInfoDisplayMode
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.BookingConfirmContactInfoListItem
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.BookingConfirmPaymentMethodListItem
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.BookingConfirmPaymentMethodLoadingListItem
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.BookingConfirmShopInfoListItem
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.BookingConfirmShopInfoLoadingListItem
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.BookingConfirmSummaryAddCodeListItem
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.BookingConfirmTermsOfServiceListItem
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.ContactInformationListItem
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.LeftRightTextsWithIconListItem
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.PromoOrGiftCardListItem
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.SwipeToDeleteDiscountTouchHelper
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.bookingConfirmContactInfoDelegate
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.bookingConfirmPaymentMethodDelegate
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.bookingConfirmShopInfoListItemDelegate
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.bookingConfirmShopInfoLoadingListItemDelegate
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.bookingConfirmSummaryAddCodeDelegate
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.bookingConfirmTermsOfServiceDelegate
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.contactInformationDelegate
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.createPaymentMethodLoadingDelegate
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.leftRightTextsWithIconDelegate
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.promoOrGiftCardDelegate
import com.privovik.squire.screens.booking_flow_v3.confirm.main.data.BookingConfirmMapper
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.LeftRightTextsListItem
import com.privovik.squireui.list.delegates.LeftRightTextsLoadingListItem
import com.privovik.squireui.list.delegates.PrimaryButtonListItem
import com.privovik.squireui.list.delegates.TextBlockListItem
import com.privovik.squireui.list.delegates.leftRightTextsItemDelegate
import com.privovik.squireui.list.delegates.leftRightTextsLoadingItemDelegate
import com.privovik.squireui.list.delegates.primaryButtonItemDelegate
import com.privovik.squireui.list.delegates.textBlockDelegate
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Bottom sheet typed on BookingConfirm's State, Msg and Deps. States arrive through renderAndLog2,
 * and user actions leave only as dispatched messages.
 */
class BookingConfirmFragment :
    BottomSheetFragment<BookingConfirm.State, BookingConfirm.Msg, BookingConfirm.Deps>(
        layoutRes = R.layout.fragment_booking_confirm
    ) {

    /**
     * Built lazily without synchronization, so it must only be read from the main thread.
     * ViewModelProvider keyed on this fragment returns the same instance for as long as the
     * fragment's ViewModelStore lives, and the factory gets the fragment's scope plus the fragment
     * itself.
     */
    override val viewModel: BookingConfirmViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(requireScope(), this))[BookingConfirmViewModel::class.java]
    }

    /**
     * Binds the view that already exists rather than inflating one, so reading it before
     * onCreateView returns fails in requireView.
     */
    private val binding: FragmentBookingConfirmBinding by viewBindingProperty {
        FragmentBookingConfirmBinding.bind(requireView())
    }
    /**
     * Both appearances are created once and reused: initBehavior starts with wrap-content, and
     * renderAndLog2 switches between the two when expandedState changes.
     */
    private val wrapContentAppearance by lazy { WrapContentHeightBottomSheetAppearance() }
    private val expandedAppearance by lazy { ExpandedBottomSheetAppearance() }

    /**
     * Switches the header between the close button and a loader; renderAndLog2 drives it from
     * topRightAction.
     */
    private val buttonOrLoadingDelegate by lazy(LazyThreadSafetyMode.NONE) {
        createButtonOrLoadingDelegate(
        loading = { binding.headerLoader },
        button = { binding.close }
    ) }

    /**
     * Starts as false to match the wrap-content appearance set in initBehavior, so a first state
     * with expandedState false launches no appearance change.
     */
    private var fullscreenState: Boolean? by lifecycleVar(initialValue = { false })
    /**
     * The onClear hook cancels the job, so a pending delayed expansion is dropped when the value
     * is cleared.
     */
    private var fullscreenAnimJob: Job? by lifecycleVar(onClear = { it.cancel() })

    /**
     * A system back press is forwarded only while the sheet is dismissible. renderAndLog2 sets
     * isDismissible to !locked, so back presses are ignored while the state is locked.
     */
    override val backButtonCallback: () -> Unit = {
        if (isDismissible) {
            dispatchMessage(BookingConfirm.Msg.OnBackClicked())
        }
    }

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)
        // The scrim style comes from the current theme, and the sheet opens at wrap-content height
        // until a state asks for expansion.
        behavior.scrimInfo = ScrimInfo.createThemed(requireContext())
        behavior.setAppearance(wrapContentAppearance)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The enter transition stays paused until startPostponedTransitionOnLayout sees the list
        // laid out, so the sheet does not animate in empty.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Suppress("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any dismissal of the sheet is reported as OnScreenDismissed. The labelled lambda returns
        // Unit explicitly.
        onDismiss = O@{ dispatchMessage(BookingConfirm.Msg.OnScreenDismissed); return@O }

        val appBarLayout = binding.appBarLayout
        val list = binding.list

        // The app bar lift state is driven by the list's scroll position
        if (appBarLayout.parent is CoordinatorLayout) {
            // Manual lifting requires that the bar is not inside a CoordinatorLayout and that its
            // own lift-on-scroll is off. In either misconfiguration only an error is logged and no
            // listener is attached.
            Timber.e(AssertionException("parent can not be CoordinatorLayout"))
        } else if (appBarLayout.isLiftOnScroll) {
            Timber.e(AssertionException("custom lift logic should be disabled"))
        } else {
            // canScrollVertically(-1) is true once content is scrolled away from the top. Checking
            // on layout changes too catches item replacements that move content without firing a
            // scroll event.
            list.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                appBarLayout.setLifted(list.canScrollVertically(-1))
            }
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    appBarLayout.setLifted(list.canScrollVertically(-1))
                }
            })
        }

        // Tapping empty sheet area closes the keyboard and clears list focus.
        binding.bottomSheet.setOnClickListener { hideKeyboard() }

        // Raw list touches go through a GestureDetector, so only a confirmed single tap hides the
        // keyboard; scrolls and double taps do not. performClick is called by hand because the
        // listener handles raw touches, which is why the accessibility lint check is suppressed.
        binding.list.setOnTouchListener(object : View.OnTouchListener {
            val gestureDetector = GestureDetector(
                binding.context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        binding.list.performClick()

                        hideKeyboard()
                        return false
                    }
                })

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return gestureDetector.onTouchEvent(event)
            }
        })
        // A child rectangle request only scrolls the list when that child contains something
        // focusable. Other children get false back and cause no scroll.
        binding.list.layoutManager = object : LinearLayoutManager(context) {
            override fun requestChildRectangleOnScreen(
                parent: RecyclerView,
                child: View,
                rect: Rect,
                immediate: Boolean,
                focusedChildVisible: Boolean
            ): Boolean {
                val canScroll =
                    child.hasFocusable() && super.requestChildRectangleOnScreen(
                        parent,
                        child,
                        rect,
                        immediate,
                        focusedChildVisible
                    )
                return canScroll
            }
        }
        // Resumes the enter transition postponed in onCreateView once the list has been laid out.
        startPostponedTransitionOnLayout(binding.list)

        // No item animations run even though the whole list is replaced on every render.
        binding.list.itemAnimator = null
        // One delegate for each item type built in renderAndLog2. Each click callback becomes a
        // specific Msg, and the book button and payment method taps hide the keyboard first.
        binding.list.setDelegates(
            primaryButtonItemDelegate {
                hideKeyboard()
                dispatchMessage(BookingConfirm.Msg.OnBookClicked())
            },
            leftRightTextsItemDelegate(),
            leftRightTextsLoadingItemDelegate(),
            bookingConfirmTermsOfServiceDelegate(),
            leftRightTextsWithIconDelegate { dispatchMessage(BookingConfirm.Msg.OnTaxesAndFeesClicked()) },
            bookingConfirmSummaryAddCodeDelegate { dispatchMessage(BookingConfirm.Msg.OnAddCodeClicked()) },
            bookingConfirmShopInfoLoadingListItemDelegate(),
            bookingConfirmShopInfoListItemDelegate(),
            textBlockDelegate(null),
            bookingConfirmContactInfoDelegate { dispatchMessage(BookingConfirm.Msg.OnContactCardClicked()) },
            createPaymentMethodLoadingDelegate(),
            bookingConfirmPaymentMethodDelegate({ id ->
                hideKeyboard()
                dispatchMessage(
                    BookingConfirm.Msg.OnPaymentMethodClicked(
                        uid = id
                    )
                )
            }, null),
            contactInformationDelegate { msg -> dispatchMessage(BookingConfirm.Msg.OnContactInformationPropertyChanged(msg)) },
            promoOrGiftCardDelegate()
        )
        // Swiping a row dispatches a deletion only for PromoOrGiftCardListItem. In this screen
        // those carry the ids PROMO_CODE or GIFT_CARD, and swipes on any other item type dispatch
        // nothing.
        ItemTouchHelper(SwipeToDeleteDiscountTouchHelper(list) { listItem ->
            if (listItem is PromoOrGiftCardListItem) {
                dispatchMessage(BookingConfirm.Msg.OnPromoOrGiftCardDeleted(listItem.id))
            }
        }).attachToRecyclerView(list)

        // Sends the same message as system back, but unlike backButtonCallback it does not check
        // isDismissible.
        binding.close.setOnClickListener { dispatchMessage(BookingConfirm.Msg.OnBackClicked()) }
    }

    /**
     * When the fragment has no context, only list focus is cleared. Clearing focus takes it off
     * any input rows, such as the contact form fields.
     */
    private fun hideKeyboard() {
        this.context?.let { hideKeyboard(it, binding.root) }
        binding.list.clearFocus()
    }

    /**
     * Builds the full item list from scratch in a fixed order: shop, payment title and methods,
     * your-info form, contact card, add-code row, services, tips, taxes and fees, applying-code
     * row, promo, gift card, membership discount, total, book button and terms. It then applies
     * dismissibility, the header action, the sheet height and the session-reset event.
     */
    override fun renderAndLog2(state: BookingConfirm.State) {
        with(state) {
            // With Idle contact info nothing is rendered, so the list and sheet keep whatever the
            // previous render produced.
            if (yourInfo is BookingConfirm.YourInformation.Idle) return

            val list = binding.list

            val items = mutableListOf<SquireListItem>()

            // Copied to a local so every row below reads the same locked value.
            val locked = locked

            // SHOP INFO: LOADING
            if (isLoading) {
                items.add(BookingConfirmShopInfoLoadingListItem(decorations = emptyList()))
            }
            // SHOP INFO: DATA
            else {
                // When not loading, the order selection must already have a shop; a null shop
                // throws here. The first photo URL is used if there is one, otherwise the
                // placeholder background shows.
                val shop = bookingInfo.orderSelection.shop!!
                val cutzShopInfo = shop.toInfoDisplayMode()
                items.add(
                    BookingConfirmShopInfoListItem(
                        id = "SHOP_INFO",
                        infoDisplayMode = cutzShopInfo,
                        photoUrl = shop.photos.firstOrNull()?.url,
                        photoPlaceholderBackground = R.drawable.barbershop_placeholder,
                        addressMultiLines = shop.address.multiLineText(),
                        decorations = listOf(
                            TopGap.GAP_2,
                            BottomGap.GAP_2
                        )
                    )
                )
            }

            // PAYMENT METHOD TITLE
            items.add(
                TextBlockListItem(
                    id = "payment_method_title",
                    decorations = listOf(
                        BottomGap.GAP_1_5,
                    ),
                    title = Text.ColoredText(
                        Color.ThemeColor(R.attr.colorSecondary),
                        Text.AppearanceText(
                            R.style.TextAppearance_Squire_Body1_Bold_FS3,
                            Text.ResText(R.string.confirm_booking_payment_method)
                        )
                    )
                )
            )
            val paymentInfo = paymentMethodsInfo

            // The payment section and price rows follow the same loading flag as the shop section.
            val isPaymentLoading = isLoading
            // Branches are tried in order, so a card being created wins over a saved selected
            // method, and both win over paymentInfo.loading. A selection therefore stays visible
            // while the method list reloads.
            when {
                isPaymentLoading -> {
                    items += BookingConfirmPaymentMethodLoadingListItem()
                }
                paymentInfo.selectedCard != null -> {
                    // A card still being created gets the fixed id CARD_IN_CREATION. It passes
                    // false as the last flag, where the saved-method branch passes !locked.
                    items += BookingConfirmMapper.toListItem(
                        PaymentMethod.StripeCard("CARD_IN_CREATION", paymentInfo.selectedCard),
                        true,
                        false,
                    )
                }
                paymentInfo.selectedPaymentMethod != null -> {
                    val paymentMethod = paymentInfo.selectedPaymentMethod!!
                    items += BookingConfirmMapper.toListItem(paymentMethod, true, locked.not())
                }
                paymentInfo.loading -> {
                    items += BookingConfirmPaymentMethodLoadingListItem()
                }
                else -> {
                    // No method is selected here, so every available method is listed unselected,
                    // plus one generic credit or debit card row.
                    val paymentMethods = paymentInfo.getPaymentMethodsForPayments()

                    items += paymentMethods.map { BookingConfirmMapper.toListItem(it, false, locked.not()) }

                    // Example: shop and title are already 2 items. Mapping GooglePay and
                    // PayInPerson gives size 4, so the index is 3 and the card row lands between
                    // GooglePay and PayInPerson. Without PayInPerson the index is 4 and the card
                    // row goes last.
                    val creditDebitCardsIndex = when {
                        // No Pay in person in the methods list, putting Card into the end
                        paymentMethods.any { it is PaymentMethod.PayInPerson }.not() -> items.size
                        // Pay in person is present, adding cards element before Pay in person
                        else -> items.size.dec()
                    }

                    items.add(
                        index = creditDebitCardsIndex
                        , element = BookingConfirmPaymentMethodListItem(
                            "CREDIT_DEBIT_CARD",
                            BottomGap.GAP_4,
                            Image.ResImage(R.drawable.ic_payment_card_v2),
                            Text.ResText(R.string.credit_debit_card),
                            false,
                            locked.not(),
                        )
                    )
                }
            }

            // The contact form appears only when nothing is loading and some payment is selected.
            // Info must also be either an existing profile missing data, or a new customer who has
            // not picked Google Pay.
            val yourInfoInitState = !isPaymentLoading && ((
                    yourInfo is BookingConfirm.YourInformation.ExistedMissingInfo
                            && paymentInfo.isAnyPaymentsSelected
                    ) || (
                    yourInfo is BookingConfirm.YourInformation.New
                            && paymentInfo.selectedPaymentMethod !is PaymentMethod.GooglePay
                            && paymentInfo.isAnyPaymentsSelected
                    ))
            if (yourInfoInitState) {
                // YOUR INFORMATION
                items.add(
                    TextBlockListItem(
                        id = "your_info_title",
                        decorations = listOf(
                            TopGap.GAP_2,
                            BottomGap.GAP_1_5,
                        ),
                        title = Text.ColoredText(
                            Color.ThemeColor(R.attr.colorSecondary),
                            Text.AppearanceText(
                                R.style.TextAppearance_Squire_Body1_Bold_FS3,
                                Text.ResText(R.string.confirm_booking_your_information)
                            )
                        )
                    )
                )
                // Only New and ExistedMissingInfo carry form data. yourInfoInitState admits only
                // those two, and require throws IllegalArgumentException if their data is null.
                val contactInfo = when (yourInfo) {
                    is BookingConfirm.YourInformation.Existed,
                    is BookingConfirm.YourInformation.ExistedUpdatingInModal,
                    is BookingConfirm.YourInformation.Idle -> null
                    is BookingConfirm.YourInformation.New -> yourInfo.data
                    is BookingConfirm.YourInformation.ExistedMissingInfo -> yourInfo.data
                }
                require(contactInfo != null)
                // The third argument is true only for an existing profile missing data whose email
                // is non-empty.
                items += ContactInformationListItem(
                    contactInfo,
                    locked.not(),
                    yourInfo is BookingConfirm.YourInformation.ExistedMissingInfo
                            && yourInfo.customerInfo.email.isNullOrEmpty().not(),
                    emptyList()
                )
            }
            // A complete existing profile shows its contact card (also after Edit your info closed); tapping it opens Edit your info.
            ((yourInfo as? BookingConfirm.YourInformation.Existed)?.customerInfo
                ?: (yourInfo as? BookingConfirm.YourInformation.ExistedUpdatingInModal)?.customerInfo)?.run {
                // A null phone becomes an empty string, otherwise it is formatted as E.164. A null
                // email becomes empty. The card is tappable only while unlocked.
                items += BookingConfirmContactInfoListItem(name.fullName, phone?.toE164().orEmpty(), email.orEmpty(), !locked)
            }

            // PRICE INFO ROW
            val priceInfo = bookingInfo.priceInformation!!
            // Only a saved selected method counts here; a card still being created does not. Taxes
            // and total rows therefore appear only when this is true.
            val isPaymentSelected = paymentInfo.selectedPaymentMethod != null
            val orderSelection = bookingInfo.orderSelection
            // A waiting-list booking hides the add-code control and relabels the book button.
            val waitingList =
                orderSelection.currentAppt?.timeInfo is BookingOrderSelection.SelectedTimeInfo.WaitingList
            // The add-code row is always added; this flag only decides whether its control shows.
            // It shows for a non-waiting-list booking not paid in person, while not loading and
            // not locked.
            val displaySummaryAddCode = !waitingList &&
                    paymentInfo.selectedPaymentMethod !is PaymentMethod.PayInPerson &&
                    !isPaymentLoading
                    && locked.not()

            // Add Promo Code
            items += BookingConfirmSummaryAddCodeListItem(
                id = "SUMMARY_ADD_CODE",
                decorations = if (!yourInfoInitState) {
                    // The top gap is added only when the your-info block above, which ends in its
                    // own spacing, is absent.
                    listOf(TopGap.GAP_2, BottomGap.GAP_4)
                } else {
                    listOf(BottomGap.GAP_4)
                },
                showAddCode = displaySummaryAddCode
            )

            // Services
            val servicesTitle = BookingConfirmMapper.summaryRowTitle(Text.ResText(R.string.services))
            // While loading, a fixed run of spaces gives the row a blank right-hand text.
            val servicesPrice: Text = if (isPaymentLoading) {
                Text.PlainText("              ")
            } else {
                // The services amount is the priced breakdown of the services.
                val price = priceInfo.breakdownPrice
                Text.ColoredText(
                    Color.ThemeColor(R.attr.squireColorSecondaryLabel),
                    Text.AppearanceText(R.style.TextAppearance_Squire_SubHeadline1, BookingConfirmMapper.formatMoney(price))
                )
            }
            // Loading and loaded rows use different ids and item types, so each reloads as a
            // distinct row.
            items += if (isPaymentLoading) {
                LeftRightTextsLoadingListItem(
                    id = "services_cost_loading",
                    left = servicesTitle,
                    right = servicesPrice,
                )
            } else {
                LeftRightTextsListItem(
                    id = "services_cost",
                    left = servicesTitle,
                    right = servicesPrice,
                )
            }

            val tipsPrice = priceInfo.tipsAmount
            // Tips appear only for a positive cent amount; zero or a negative amount hides the
            // row.
            if (tipsPrice.cents > 0L) {
                // Tips
                val tipsRowId = "tips_row"
                val tipsTitle = BookingConfirmMapper.summaryRowTitle(Text.ResText(R.string.tips))
                val tipsText: Text = if (isPaymentLoading) {
                    Text.PlainText("              ")
                } else {
                    Text.ColoredText(
                        Color.ThemeColor(R.attr.squireColorSecondaryLabel),
                        Text.AppearanceText(R.style.TextAppearance_Squire_SubHeadline1, BookingConfirmMapper.formatMoney(tipsPrice))
                    )
                }
                items += if (isPaymentLoading) {
                    LeftRightTextsLoadingListItem(
                        id = "${tipsRowId}_loading",
                        decorations = listOf(TopGap.GAP_0_25),
                        left = tipsTitle,
                        right = tipsText,
                    )
                } else {
                    LeftRightTextsListItem(
                        id = tipsRowId,
                        decorations = listOf(TopGap.GAP_0_25),
                        left = tipsTitle,
                        right = tipsText,
                    )
                }
            }

            // Taxes and fees are shown only once a saved payment method is selected.
            if (isPaymentSelected) {
                // Taxes and fees
                val taxesAndFeesRowId = "TAXES_AND_FEES"
                val taxesAndFeesTitle = BookingConfirmMapper.summaryRowTitle(Text.ResText(R.string.taxes_n_fees))
                val taxesAndFeesSubtotal = priceInfo.taxesAndFees
                val taxesAndFeesText: Text = if (isPaymentLoading) {
                    Text.PlainText("              ")
                } else {
                    Text.ColoredText(
                        Color.ThemeColor(R.attr.squireColorSecondaryLabel),
                        Text.AppearanceText(
                            R.style.TextAppearance_Squire_SubHeadline1,
                            BookingConfirmMapper.formatMoney(taxesAndFeesSubtotal)
                        )
                    )
                }

                items += if (isPaymentLoading) {
                    LeftRightTextsLoadingListItem(
                        id = "${taxesAndFeesRowId}_loading",
                        decorations = listOf(TopGap.GAP_0_25),
                        left = taxesAndFeesTitle,
                        right = taxesAndFeesText,
                    )
                } else {
                    // The info icon shows only when the fees amount is non-zero. Tapping this row
                    // dispatches OnTaxesAndFeesClicked through its delegate.
                    LeftRightTextsWithIconListItem(
                        id = taxesAndFeesRowId,
                        decorations = listOf(TopGap.GAP_0_25),
                        left = taxesAndFeesTitle,
                        right = taxesAndFeesText,
                        icon = if (priceInfo.feesAmount.cents != 0L) {
                            Image.TintedImage(
                                Color.ThemeColor(R.attr.squireColorTertiaryLabel),
                                Image.ResImage(R.drawable.ic_info_filled),
                            )
                        } else {
                            null
                        },
                    )
                }
            }

            // Code being applied
            val processingCode = priceInfo.currentlyApplyingCode
            // While a code is being applied, a row names it; null or empty hides the row.
            if (!processingCode.isNullOrEmpty()) {
                items += TextBlockListItem(
                    id = "applying_code",
                    decorations = listOf(TopGap.GAP_0_25),
                    title = BookingConfirmMapper.summaryRowTitle(
                        Text.ResText(R.string.booking_cart_promo_or_gift_card_processing, listOf(processingCode))
                    )
                )
            }

            // PROMO
            if (!isPaymentLoading) {
                // The promo row needs both a discount amount and a non-empty promo code in the
                // order selection. Its PROMO_CODE id is what the swipe-to-delete message carries.
                priceInfo.promoCodeAmount
                    ?.takeIf { orderSelection.promoCode.isNullOrEmpty().not() }
                    ?.let { promoApplied ->
                        items += PromoOrGiftCardListItem(
                            id = "PROMO_CODE",
                            decorations = listOf(TopGap.GAP_0_25),
                            left = BookingConfirmMapper.summaryRowTitle(Text.ResText(R.string.promo)),
                            right = BookingConfirmMapper.amount(promoApplied)
                        )
                    }
            }

            // GIFT CARD
            if (!isPaymentLoading) {
                // Same rule as promo: the gift card row needs both an amount and a non-empty gift
                // card in the selection.
                priceInfo.giftCardAmount
                    ?.takeIf { orderSelection.giftCard.isNullOrEmpty().not() }
                    ?.let { giftCardApplied ->
                        items += PromoOrGiftCardListItem(
                            id = "GIFT_CARD",
                            decorations = listOf(TopGap.GAP_0_25),
                            left = BookingConfirmMapper.summaryRowTitle(Text.ResText(R.string.gift_card)),
                            right = BookingConfirmMapper.amount(giftCardApplied),
                        )
                    }
            }

            // Membership Discount
            if (!isPaymentLoading) {
                // The membership discount shows whenever an amount exists. As a plain
                // LeftRightTextsListItem it cannot be swiped away.
                priceInfo.membershipDiscountAmount
                    ?.let {
                        items += LeftRightTextsListItem(
                            id = "membership_discount",
                            decorations = listOf(TopGap.GAP_0_25),
                            left = BookingConfirmMapper.summaryRowTitle(Text.ResText(R.string.membership_discount_label)),
                            right = BookingConfirmMapper.amount(it),
                        )
                    }
            }

            // The total needs a saved payment method, like taxes and fees.
            if (isPaymentSelected) {
                val totalTitle = Text.ColoredText(
                    Color.ThemeColor(R.attr.squireColorPrimaryLabel),
                    Text.AppearanceText(R.style.TextAppearance_Squire_SubHeadline1Medium, Text.ResText(R.string.total))
                )
                val totalText: Text = if (isPaymentLoading) {
                    Text.PlainText("                    ")
                } else {
                    // A negative amount left is shown as zero. For example, -500 cents is
                    // formatted from a copy with 0 cents.
                    val total = priceInfo.amountLeftForPayment
                    Text.ColoredText(
                        Color.ThemeColor(R.attr.squireColorPrimaryLabel),
                        Text.AppearanceText(
                            R.style.TextAppearance_Squire_SubHeadline1Medium,
                            BookingConfirmMapper.formatMoney(total.copy(cents = maxOf(0L, total.cents)))
                        )
                    )
                }
                items += if (isPaymentLoading) {
                    LeftRightTextsLoadingListItem(
                        id = "total_loading",
                        decorations = listOf(TopGap.GAP_1_5),
                        left = totalTitle,
                        right = totalText,
                    )
                } else {
                    LeftRightTextsListItem(
                        id = "total",
                        decorations = listOf(TopGap.GAP_1_5),
                        left = totalTitle,
                        right = totalText,
                    )
                }
            }

            // Same waiting-list test as above; it chooses the button label.
            val bookStringId =
                if (orderSelection.currentAppt?.timeInfo is BookingOrderSelection.SelectedTimeInfo.WaitingList) {
                    R.string.put_me_on_the_waiting_list
                } else {
                    R.string.confirm_booking_button_book
                }
            // bookButtonLocked from the state controls whether the book button can act; its tap is
            // handled by primaryButtonItemDelegate.
            val book = PrimaryButtonListItem(
                "BOOK",
                Text.ResText(bookStringId),
                TopGap.GAP_4,
                bookButtonLocked
            )
            items += book

            items += BookingConfirmTermsOfServiceListItem("terms_of_service", locked.not(), listOf(TopGap.GAP_2))

            // Replaces the list content with the freshly built items, passing null as the diff.
            list.setItems(items = items, diff = null)

            // Back presses and the backButtonCallback check both follow this, so a locked state
            // cannot be backed out of with the system back button.
            isDismissible = locked.not()

            // Maps every TopRightAction value to a header state, so a new value added there must
            // get a branch here.
            buttonOrLoadingDelegate.state = when (topRightAction) {
                BookingConfirm.TopRightAction.Close -> FragmentButtonOrLoadingDelegate.State.ShowButton
                BookingConfirm.TopRightAction.Loading -> FragmentButtonOrLoadingDelegate.State.ShowLoading
                BookingConfirm.TopRightAction.Success -> FragmentButtonOrLoadingDelegate.State.ShowSuccess
            }

            // The appearance only changes when expandedState differs from the last applied value.
            // The previous job is cancelled first. Example: expand then collapse within 200 ms
            // cancels the delayed expansion, and only wrap-content is applied.
            if (fullscreenState != expandedState) {
                fullscreenState = expandedState
                fullscreenAnimJob?.cancel()
                // Runs in the view lifecycle scope, so the job is cancelled when the view is
                // destroyed. behavior must be non-null by then.
                fullscreenAnimJob = viewLifecycleOwner.lifecycleScope.launch {
                    if (!expandedState) {
                        behavior!!.setAppearance(wrapContentAppearance)
                    } else {
                        // Let the animation fullscreen
                        delay(200)
                        behavior!!.setAppearance(expandedAppearance)
                    }
                }
            }

            // EVENT: SESSION RESET
            sessionResetFlag?.getContentIfNotHandled()?.let {
                // Dismisses the sheet when the session-reset flag yields content that has not yet
                // been handled.
                dismiss()
            }
        }
    }

    companion object
}
