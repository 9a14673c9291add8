/*
 * Shows the customer's home appointments list and a booking status line, and forwards user input
 * to a view model as messages. Each state is rendered by rebuilding the whole list: up to two
 * non-cancelled bookings, a primary row and a secondary row, then a "view more" row when more
 * remain. The status text and reminder area come from the booking summary in the same state. Pause
 * and resume send visibility messages to the view model, so `state.viewVisible` can later drive
 * the reminder view. On pause, oversized arguments are also replaced with an empty value.
 */
package com.privovik.squire.screens.home.appointments

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.getOrdinalSuffix
import com.privovik.common.utils.toTimeText
import com.privovik.common.utils.viewBindingProperty
import com.privovik.debugtoolarge.TransactionTooLargeTool
import com.privovik.resources.Text
import com.privovik.squire.data.features.appointments.Appointment
import com.privovik.squire.data.features.appointments.HomeAppointmentsInfo
import com.privovik.squire.databinding.FragmentHomeAppointmentsBinding
import com.privovik.squire.screens.home.appointments.HomeAppointments.Deps
import com.privovik.squire.screens.home.appointments.HomeAppointments.Msg
import com.privovik.squire.screens.home.appointments.HomeAppointments.State
import com.privovik.squire.screens.home.appointments.data.HomeAppointmentsArgs
import com.privovik.squire.screens.home.appointments.data.HomeAppointmentsPrimaryGroupApptListItem
import com.privovik.squire.screens.home.appointments.data.HomeAppointmentsPrimarySingleApptListItem
import com.privovik.squire.screens.home.appointments.data.HomeAppointmentsSecondaryGroupApptListItem
import com.privovik.squire.screens.home.appointments.data.HomeAppointmentsSecondarySingleApptListItem
import com.privovik.squire.screens.home.appointments.data.HomeAppointmentsViewMoreListItem
import com.privovik.squire.screens.home.appointments.data.homeAppointmentsPrimaryGroupApptListItemDelegate
import com.privovik.squire.screens.home.appointments.data.homeAppointmentsPrimarySingleApptListItemDelegate
import com.privovik.squire.screens.home.appointments.data.homeAppointmentsSecondaryGroupApptListItemDelegate
import com.privovik.squire.screens.home.appointments.data.homeAppointmentsSecondarySingleApptListItemDelegate
import com.privovik.squire.screens.home.appointments.data.homeAppointmentsViewMoreListItemDelegate
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.widgets.LinearSpaceItemDecoration
import com.privovik.squirecutzconnect.R
import java.time.LocalDate
import timber.log.Timber
import toothpick.config.Module

class HomeAppointmentsFragment :
    EffektFragment<State, Msg, Deps>(R.layout.fragment_home_appointments) {

    /**
     * Created on first access without synchronisation, so it must be read on the main thread.
     * `ViewModelProvider` returns the instance already stored for this fragment if there is one,
     * so the same view model is reused while this owner's store lives.
     */
    private val viewModelDelegate by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[HomeAppointmentsViewModel::class.java]
    }
    /**
     * Hands the base class the concrete view model under its generic message and state types.
     */
    override val viewModel: EffektViewModel<State, Msg, Deps>
        get() = viewModelDelegate

    /**
     * Binds to `requireView()`, so reading `binding` before the view exists or after it is
     * destroyed throws.
     */
    private val binding by viewBindingProperty { fragment: HomeAppointmentsFragment ->
        FragmentHomeAppointmentsBinding.bind(fragment.requireView())
    }

    /**
     * Set by `newInstance` before the fragment is shown, and replaced in `onPause` when its parcel
     * grows too large.
     */
    internal var homeAppointmentsArgs: HomeAppointmentsArgs by FragmentArgumentDelegate()

    /**
     * Builds a new module for this fragment on every read, passing the fragment itself.
     */
    override val modules: Array<Module>
        get() = arrayOf(HomeAppointmentsModule(this))

    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        // Runs after the base insets so the default bottom inset is applied to the root on top of
        // whatever the base class sets.
        applyDefaultBottomInsets(binding.root)
    }

    override fun onPause() {
        // The hidden message is sent before the argument check and before `super.onPause()`, so
        // the view model learns of the pause first.
        dispatchMessage(Msg.OnViewVisibilityChanged(false))

        // Measures how many bytes the arguments take when parcelled. For example, a 70,000-byte
        // result passes the 65,000 check and the arguments are reset to
        // `HomeAppointmentsArgs(null)`. A 60,000-byte result leaves them unchanged.
        val size = TransactionTooLargeTool.measureParcelSize(homeAppointmentsArgs as Parcelable)
        if (size > 65_000) {
            Timber.w("args is bigger than 65KB, so we clear it. Bytes: $size")
            homeAppointmentsArgs = HomeAppointmentsArgs(null)
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Sent after the base resume, the reverse of the order in `onPause`.
        dispatchMessage(Msg.OnViewVisibilityChanged(true))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Setup components
            bookBtn.setOnClickListener {
                // A new message instance is created on each tap.
                dispatchMessage(Msg.OnBookClicked())
            }

            // Pull to refresh
            swipeContainer.setOnRefreshListener {
                // Only dispatches the refresh. The spinner is turned off by `render` through
                // `state.isLoading`.
                dispatchMessage(Msg.OnRefresh)
            }

            // Setup Recycler View
            appointmentsList.run {
                // The list does not take part in nested scrolling.
                isNestedScrollingEnabled = false
                // Adds the `grid_0_5` dimension, in pixels, as space between rows.
                addItemDecoration(
                    LinearSpaceItemDecoration(
                        resources.getDimensionPixelSize(R.dimen.grid_0_5)
                    )
                )
                // Primary rows report their clicks with `true` and secondary rows with `false`.
                // Group rows always act on the first appointment of their booking, so a group
                // booking needs at least one appointment or `first()` throws.
                setDelegates(
                    homeAppointmentsPrimarySingleApptListItemDelegate(
                        onRootClick = { item ->
                            dispatchMessage(Msg.OnAppointmentClicked(item.appointment, true))
                        },
                        onActionClick = { item ->
                            dispatchMessage(Msg.OnActionButtonClicked(item.appointment))
                        }
                    ),
                    homeAppointmentsSecondarySingleApptListItemDelegate(
                        onRootClick = { item ->
                            dispatchMessage(Msg.OnAppointmentClicked(item.appointment, false))
                        },
                    ),
                    homeAppointmentsPrimaryGroupApptListItemDelegate(
                        onRootClick = { item ->
                            dispatchMessage(Msg.OnAppointmentClicked(item.customerBooking.appointments.first(), true))
                        },
                        onActionClick = { item ->
                            dispatchMessage(Msg.OnActionButtonClicked(item.customerBooking.appointments.first()))
                        }
                    ),
                    homeAppointmentsSecondaryGroupApptListItemDelegate(
                        onRootClick = { item ->
                            dispatchMessage(Msg.OnAppointmentClicked(item.customerBooking.appointments.first(), false))
                        },
                    ),
                    homeAppointmentsViewMoreListItemDelegate(
                        onClick = { dispatchMessage(Msg.OnViewAllAppointmentsClicked()) }
                    ),
                )
            }
        }
    }

    /**
     * Builds the list from scratch on every state, so rows never carry over from an earlier
     * render. Bookings with any cancelled appointment are dropped before picking rows. For
     * example, 5 bookings with one cancelled leave 4. Those 4 give a primary row, a secondary row
     * and a view-more row counting 2.
     */
    override fun State.render() {
        val state = this
        with(binding) {
            val appointmentList: ArrayList<SquireUniqueListItem> = arrayListOf()
            // Bookings containing a cancelled appointment are not shown
            val primaryAppointments = state.sortedBookings
                .filter { booking ->
                    !booking.appointments.any { appt ->
                        appt.status == Appointment.Status.Cancelled
                    }
                }

            // === FIRST APPOINTMENT ===
            primaryAppointments.firstOrNull()?.let { appt ->
                if (appt.isGroup) {
                    // = Group =
                    appt.appointments.first().let { bookedAppt ->
                        val shop = bookedAppt.shop
                        // The primary group sub-label uses displayName, so it depends on
                        // isFlagship.
                        val shopName = shop.displayName(state.isFlagship)
                        // The row id is the first appointment's id, while the row keeps the whole
                        // booking for the click handlers.
                        appointmentList += HomeAppointmentsPrimaryGroupApptListItem(
                            id = bookedAppt.id,
                            customerBooking = appt,
                            actionButtonText = when (state.customerBookingSummary?.state) {
                                // Only the `Rebook` summary state shows "book again". Any other
                                // state, or a missing summary, shows "view more".
                                HomeAppointmentsInfo.State.Rebook -> Text.ResText(R.string.book_again)

                                else -> Text.ResText(R.string.view_more)
                            },
                            appointmentsCountText = Text.ResText(
                                R.string.home_group_appointments_count,
                                listOf(appt.appointments.size)
                            ),
                            atShopNameText = Text.ResText(
                                R.string.at_shop_name,
                                listOf(shopName)
                            ),
                            shopAliasOrNameInitials = shop.groupDisplayName(state.isFlagship),
                            shopPhotoUrl = shop.photos.firstOrNull()?.url,
                            shopLogoUrl = shop.photos.firstOrNull()?.thumbnailUrl,
                            photoPlaceholderText = shop.handle.value,
                            decorations = emptyList(),
                        )
                    }
                } else {
                    // = Single =
                    appt.appointments.first().let { bookedAppt ->
                        appointmentList += HomeAppointmentsPrimarySingleApptListItem(
                            id = bookedAppt.id,
                            appointment = bookedAppt,
                            actionButtonText = when (state.customerBookingSummary?.state) {
                                // Same action-text rule as the primary group row.
                                HomeAppointmentsInfo.State.Rebook -> Text.ResText(R.string.book_again)

                                else -> Text.ResText(R.string.view_more)
                            },
                            shopName = bookedAppt.shop.displayName(state.isFlagship),
                            barberNameLabelText = Text.ResText(
                                R.string.with_barber_name,
                                listOf(bookedAppt.barber?.formatBarberName().orEmpty())
                            ),
                            barberInfo = bookedAppt.barber?.let {
                                // Without a barber, barberInfo is null, and the "with" label is
                                // still built around an empty name.
                                HomeAppointmentsPrimarySingleApptListItem.BarberInfo(
                                    barberInitials = it.name.fullName,
                                    barberPhotoUrl = it.photo?.url,
                                )
                            },
                            shopPhotoUrl = bookedAppt.shop.photos.firstOrNull()?.url,
                            photoPlaceholderText = bookedAppt.shop.handle.value,
                            decorations = emptyList(),
                        )
                    }
                }
            }

            // === SECOND APPOINTMENT ===
            primaryAppointments.getOrNull(1)?.let { appt ->
                if (appt.isGroup) {
                    // = Group =
                    appt.appointments.first().let { bookedAppt ->
                        val shop = bookedAppt.shop
                        // The secondary group row has no action button, so only the count, shop
                        // name, shop initials, first-photo logo and date are derived.
                        val shopName = shop.displayName(state.isFlagship)
                        // The row id again comes from the first appointment, so the two rows
                        // differ only if their first appointments have different ids.
                        appointmentList += HomeAppointmentsSecondaryGroupApptListItem(
                            id = bookedAppt.id,
                            customerBooking = appt,
                            appointmentsCountText = Text.ResText(
                                R.string.home_group_appointments_count,
                                listOf(appt.appointments.size)
                            ),
                            atShopNameText = Text.ResText(
                                R.string.at_shop_name,
                                listOf(shopName)
                            ),
                            shopAliasOrNameInitials = shop.groupDisplayName(state.isFlagship),
                            shopLogoUrl = shop.photos.firstOrNull()?.thumbnailUrl,
                            decorations = emptyList(),
                            appointmentTime = bookedAppt.dateTime.run {
                                // Group bookings show a short date whose ordinal suffix is
                                // computed from `dayOfMonth`, with no time of day.
                                Text.TemporalText(
                                    this,
                                    R.string.calendar_short_date_pattern,
                                    listOf(Text.PlainText(getOrdinalSuffix(dayOfMonth)))
                                )
                            },
                        )
                    }
                } else {
                    // = Single =
                    appt.appointments.first().let { bookedAppt ->
                        appointmentList += HomeAppointmentsSecondarySingleApptListItem(
                            id = bookedAppt.id,
                            appointment = bookedAppt,
                            shopName = bookedAppt.shop.displayName(state.isFlagship),
                            barberNameLabelText = Text.ResText(
                                R.string.with_barber_name,
                                listOf(bookedAppt.barber?.formatBarberName().orEmpty())
                            ),
                            barberInfo = bookedAppt.barber?.let {
                                // Without a barber, barberInfo is null, as in the primary row.
                                HomeAppointmentsSecondarySingleApptListItem.BarberInfo(
                                    barberInitials = it.name.fullName,
                                    barberPhotoUrl = it.photo?.url,
                                )
                            },
                            decorations = emptyList(),
                            appointmentTime = bookedAppt.dateTime.run {
                                // Single bookings show month, day and a time, built through
                                // `toTimeText(8)` on the appointment's date-time.
                                Text.TemporalText(
                                    this,
                                    R.string.month_day_time_format,
                                    listOf(toTimeText(8))
                                )
                            }
                        )
                    }
                }
            }

            // === VIEW MORE BUTTON ===
            if (primaryAppointments.size > 2) {
                // The fixed id "view_more" keeps this row's identity the same across renders. Both
                // the plural quantity and the shown number are the bookings beyond the first two:
                // 5 bookings give 3, and 3 give 1.
                appointmentList += HomeAppointmentsViewMoreListItem(
                    id = "view_more",
                    decorations = emptyList(),
                    upcomingAppointmentsText = Text.ResPluralText(
                        R.plurals.view_more_appointments,
                        primaryAppointments.size - 2,
                        listOf(primaryAppointments.size - 2)
                    )
                )
            }

            // Replaces the whole list in one call with the freshly built rows.
            appointmentsList.setItems(appointmentList, null)

            // The status line uses the summary's main booking, not the filtered list, so it does
            // not pass through the cancelled filter above.
            val latestBooking = state.customerBookingSummary?.mainBooking
            val firstLocalBooking = latestBooking?.appointments?.firstOrNull()
            // Branches are tried in order. An upcoming booking needs a date of today or later and
            // at least one appointment. A booking dated yesterday that is not a group falls to
            // `else`, as does a missing summary or main booking.
            val description = when {
                // An upcoming group booking shows only its booking date.
                latestBooking != null && latestBooking.date >= LocalDate.now() &&
                    firstLocalBooking != null && latestBooking.isGroup -> {
                    Text.ResText(
                        R.string.status_upcoming,
                        listOf(
                            Text.TemporalText(
                                latestBooking.date,
                                R.string.calendar_short_date_pattern,
                            )
                        )
                    )
                }

                // An upcoming single booking shows the first appointment's date-time with its time
                // text.
                latestBooking != null && latestBooking.date >= LocalDate.now() &&
                    firstLocalBooking != null && !latestBooking.isGroup -> {
                    Text.ResText(
                        R.string.status_upcoming,
                        listOf(
                            Text.TemporalText(
                                firstLocalBooking.dateTime,
                                R.string.month_day_time_format,
                                listOf(
                                    firstLocalBooking.dateTime.toTimeText(8)
                                )
                            )
                        )
                    )
                }

                // A past group booking, or a group booking with no appointments, gets the group
                // "last order" text.
                latestBooking != null && latestBooking.isGroup -> {
                    Text.ResText(R.string.status_group_appt_last_order)
                }

                else -> {
                    Text.ResText(R.string.status_single_appt_your_last)
                }
            }
            // Needs an attached context; `render` is expected to run only while the view is alive.
            val context = requireContext()
            statusText.text = description.resolve(context)

            // Also clears the pull-to-refresh spinner once loading ends, since the refresh
            // listener never does.
            swipeContainer.isRefreshing = state.isLoading

            val summary = state.customerBookingSummary
            when {
                // Only the `Show` state uses the reminder view, filling it with the summary
                // message and the current view visibility.
                summary != null && summary.state == HomeAppointmentsInfo.State.Show -> {
                    stateMessageText.visibility = View.GONE
                    smartReminderView.let {
                        it.visibility = View.VISIBLE
                        it.setContent(summary.message)
                        it.setVisible(state.viewVisible)
                    }
                }

                else -> {
                    // In every other case the plain text shows the message, which is null when
                    // there is no summary. The reminder view is hidden and reset.
                    stateMessageText.visibility = View.VISIBLE
                    stateMessageText.text = summary?.message
                    smartReminderView.visibility = View.GONE
                    smartReminderView.reset()
                }
            }
        }
    }

    companion object {
        /**
         * Sets the arguments on a new instance before anything else reads them.
         */
        fun newInstance(args: HomeAppointmentsArgs) = HomeAppointmentsFragment().apply { homeAppointmentsArgs = args }
    }
}
