/*
 * Shows a customer's appointments in a swipe-to-refresh list. Each AppointmentList.State is turned
 * into the toolbar, the refresh indicator and the list, and user actions go back as
 * AppointmentList.Msg values through dispatchMessage. newInstance stores the args that
 * AppointmentListModule later copies for injection. onViewCreated wires clicks, refresh and list
 * delegates once, while render rebuilds every item on each state: placeholder rows during a
 * blocking load, otherwise appointments sorted newest first under upcoming and past headers.
 * onPause replaces args that have grown too large.
 */
package com.privovik.squire.screens.appointment_list

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.presentation.fragments.SwipeRefreshFragment
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.toTimeText
import com.privovik.common.utils.viewBindingProperty
import com.privovik.debugtoolarge.TransactionTooLargeTool
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentAppointmentListBinding
import com.privovik.squire.databinding.HeaderFs3ToolbarBinding
import com.privovik.squire.screens.appointment_list.adapter.AppointmentListLoadingListItem
import com.privovik.squire.screens.appointment_list.adapter.BookingListItem
import com.privovik.squire.screens.appointment_list.adapter.appointmentListAppointmentDelegate
import com.privovik.squire.screens.appointment_list.adapter.appointmentListLoadingDelegate
import com.privovik.squire.screens.appointment_list.data.AppointmentListArgs
import com.privovik.squire.screens.appointment_list.data.*
import com.privovik.squireui.list.decoration.divider.BottomDividerNoPadding
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.AllCapsTitleLoadingItem
import com.privovik.squireui.list.SquireListItem
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovik.squireui.list.delegates.allCapsTitleItemDelegate
import com.privovik.squireui.list.delegates.allCapsTitleLoadingItemDelegate
import com.privovik.squireui.utils.bindText
import com.privovik.squirecutzconnect.R
import timber.log.Timber
import toothpick.config.Module
import java.time.LocalDate

/**
 * Passes the list layout as content and the toolbar layout as header; the two view bindings below
 * bind to exactly these views.
 */
class AppointmentListFragment :
    SwipeRefreshFragment<AppointmentList.State, AppointmentList.Msg, AppointmentList.Deps>(
        R.layout.fragment_appointment_list,
        R.layout.header_fs3_toolbar,
        AppointmentListFragmentAppearance
    ) {

    /**
     * Created on first access without synchronization, so it must be read from the main thread;
     * ViewModelProvider keeps one instance per fragment store, so repeated reads share it.
     */
    private val appointmentListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[AppointmentListViewModel::class.java]
    }
    /**
     * content!! throws when content is null, so this binding is usable only while the content view
     * exists; the same holds for header below.
     */
    private val binding by viewBindingProperty { _: AppointmentListFragment ->
        FragmentAppointmentListBinding.bind(content!!)
    }
    private val headerBinding by viewBindingProperty { _: AppointmentListFragment ->
        HeaderFs3ToolbarBinding.bind(header!!)
    }

    /**
     * Must be set, through newInstance, before modules is read, because AppointmentListModule
     * copies the value at construction.
     */
    internal var appointmentListArgs: AppointmentListArgs by FragmentArgumentDelegate()

    override val viewModel get() = appointmentListViewModel

    /**
     * Builds a new module on each read, so each read captures the args current at that moment,
     * including the cleared args set in onPause.
     */
    override val modules: Array<Module> get() {
        return arrayOf(AppointmentListModule(this))
    }

    /**
     * The system back press and the toolbar's left button send the same OnBackClicked message.
     */
    override val backPressAction: () -> Unit = { dispatchMessage(AppointmentList.Msg.OnBackClicked) }

    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        // Bottom insets go to the list itself, after the base class has applied its own.
        applyDefaultBottomInsets(binding.list)
    }

    // removes appointmentListArgs when they are bigger than 65KB
    override fun onPause() {
        // The size is that of the args written as a Parcelable; the cast relies on
        // AppointmentListArgs implementing Parcelable.
        val numBytes = TransactionTooLargeTool.measureParcelSize(appointmentListArgs as Parcelable)
        // Strictly greater: exactly 65,000 bytes keeps the args, while 65,001 replaces them.
        if (numBytes > 65_000) {
            Timber.w("args is bigger than 65KB, so we clear it. Bytes: $numBytes")
            // clear
            appointmentListArgs = AppointmentListArgs(null)
        }
        // The check runs before super.onPause, so the replacement args are already in place when
        // the base pause logic runs.
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerBinding.toolbar.toolbarLeftButton.setOnClickListener { dispatchMessage(AppointmentList.Msg.OnBackClicked) }
        headerBinding.toolbar.title.bindText(Text.ResText(R.string.appointments_title))

        binding.bookNewAppointment.setOnClickListener { dispatchMessage(AppointmentList.Msg.OnBookNewAppointment) }

        (requireView() as SwipeRefreshLayout).setOnRefreshListener { dispatchMessage(AppointmentList.Msg.OnSwipeToRefresh) }

        binding.list.apply {
            setHasFixedSize(true)
            // One delegate for each item type that render can produce: title, title placeholder,
            // row placeholder and booking row; a tapped booking is forwarded as OnBookingClicked.
            setDelegates(
                allCapsTitleItemDelegate(),
                allCapsTitleLoadingItemDelegate(),
                appointmentListLoadingDelegate(),
                appointmentListAppointmentDelegate { dispatchMessage(AppointmentList.Msg.OnBookingClicked(it)) }
            )
        }
    }

    override fun AppointmentList.State.render() {
        // render is an extension on State, so this is the state being drawn; naming it keeps it
        // apart from the list's this inside apply below.
        val state = this
        // Each loading mode drives one indicator: NON_BLOCKING the toolbar progress bar,
        // SWIPE_TO_REFRESH the pull indicator, BLOCKING the placeholder rows below.
        headerBinding.toolbar.progressBar.visibility =
            if (state.loading == AppointmentList.State.Loading.NON_BLOCKING) View.VISIBLE else View.GONE

        (view as? SwipeRefreshLayout)?.isRefreshing =
            state.loading == AppointmentList.State.Loading.SWIPE_TO_REFRESH

        val customerBooking = state.customerBooking

        binding.list.apply {
            // The item list is rebuilt from scratch on every render and handed over whole to
            // setItems.
            val items = ArrayList<SquireListItem>()

            if (state.loading == AppointmentList.State.Loading.BLOCKING) {
                // A blocking load shows one title placeholder followed by ten row placeholders,
                // eleven items in all, and no appointment data.
                items.addAll(
                    listOf(AllCapsTitleLoadingItem("AllCapsTitleLoadingItem", listOf(TopGap.GAP_2), null)) +
                        List(10) { AppointmentListLoadingListItem(listOf(BottomDividerNoPadding.Default)) }
                )
            } else {
                val today = LocalDate.now()
                var insertedPast = false

                // Newest start first, so every appointment on or after today precedes every past
                // one; a null booking gives an empty list and no headers.
                val sortedAppointments = customerBooking?.appointmentList.orEmpty()
                    .sortedByDescending {
                        it.start
                    }
                // Appointments starting today count as upcoming, so the upcoming header appears if
                // at least one start is today or later.
                val anyUpcoming = sortedAppointments.any { it.start >= today }
                if (anyUpcoming) {
                    items.add(AppointmentListMapper.adapterTitle("upcoming", Text.ResText(R.string.upcoming_appointments)))
                }

                for (item in sortedAppointments) {
                    // Because of the descending sort, the first item before today marks the
                    // boundary, and insertedPast keeps the past header to one. Example: starts
                    // tomorrow, today and yesterday give upcoming header, tomorrow, today, past
                    // header, yesterday.
                    if (!insertedPast && item.start < today) {
                        items.add(AppointmentListMapper.adapterTitle("past", Text.ResText(R.string.past_appointments)))
                        insertedPast = true
                    }
                    val appointment = item.appointment
                    val dateText: Text.TemporalText
                    val subtitleText: Text
                    val topText: String?
                    val imageUrl: String?
                    if (item.isHomeAppointment) {
                        // Home appointments use the short calendar date pattern and describe the
                        // group size and shop instead of a barber.
                        val date = appointment.date
                        dateText = Text.TemporalText(
                            date,
                            R.string.calendar_short_date_pattern,
                            listOf(date.toTimeText(8))
                        )
                        val shop = appointment.shop
                        // A non-null cancelledAt replaces the descriptive subtitle with the
                        // cancelled label in the theme's error colour; the barber branch does the
                        // same.
                        subtitleText = if (appointment.cancelledAt == null) {
                            // Example: a group of three appointments gives the count text, then a
                            // single space, then the at-shop text, joined in that order.
                            Text.ConcatenatedText(
                                listOf(
                                    Text.ResText(
                                        R.string.home_group_appointments_count,
                                        listOf(item.appointments.size)
                                    ),
                                    Text.PlainText(" "),
                                    Text.ResText(
                                        R.string.at_shop_name,
                                        listOf(shop.name)
                                    )
                                )
                            )
                        } else {
                            Text.ColoredText(
                                Color.ThemeColor(R.attr.squireColorError),
                                Text.ResText(R.string.cancelled)
                            )
                        }
                        topText = shop.getFullAddress(false)
                        // Null when the shop has no photos.
                        imageUrl = shop.photos.firstOrNull()?.regular
                    } else {
                        val date = appointment.date
                        dateText = Text.TemporalText(
                            date,
                            R.string.month_day_time_format,
                            listOf(date.toTimeText(8))
                        )
                        // The barber may be null: the subtitle then uses an empty barber name, and
                        // topText and imageUrl are null.
                        val barber = appointment.barber
                        subtitleText = if (appointment.cancelledAt == null) {
                            Text.ResText(
                                R.string.appointments_sa_barber_at_shop,
                                listOf(
                                    barber?.name?.firstSecondName ?: "",
                                    appointment.shop.name
                                )
                            )
                        } else {
                            Text.ColoredText(
                                Color.ThemeColor(R.attr.squireColorError),
                                Text.ResText(R.string.cancelled)
                            )
                        }
                        topText = barber?.name?.fullName
                        imageUrl = barber?.photo?.regular
                    }
                    // Each row carries the start and the id of the item's appointment alongside
                    // its display texts.
                    items.add(
                        BookingListItem(
                            item.start,
                            item.appointment.id,
                            dateText,
                            subtitleText,
                            topText,
                            imageUrl,
                            listOf(BottomDividerNoPadding.Default)
                        )
                    )
                }
            }

            setItems(items, null)
        }

        // Shown only when nothing is loading and the booking or its list is absent or empty;
        // during any loading mode it stays hidden even with no appointments.
        binding.emptyView.visibility =
            if (state.loading == AppointmentList.State.Loading.NONE && customerBooking?.appointmentList.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Sets the args on the new fragment before it is attached, so they are present when
         * modules is first read.
         */
        fun newInstance(args: AppointmentListArgs) = AppointmentListFragment().apply { appointmentListArgs = args }
    }
}
