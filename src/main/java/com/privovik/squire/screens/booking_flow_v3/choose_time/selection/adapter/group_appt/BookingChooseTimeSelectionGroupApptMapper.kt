/*
 * Turns the choose-time selection state into a flat list of rows for several appointments booked
 * together on one day. buildItems emits a date header first. Then, for each appointment in
 * state.availableTimes, it emits loading placeholders, nothing, or an info row plus a grid of time
 * cells, depending on the day type of the shown date. Each grid cell comes from createTimeslot,
 * which sets colours, border and background from whether the cell is selected, whether it can be
 * booked, and whether the screen currently accepts input. The object holds no state, so the output
 * depends only on the arguments.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.group_appt

import com.privovik.common.utils.formatTime
import com.privovik.resources.Color.ThemeColor
import com.privovik.resources.Image.ResImage
import com.privovik.resources.Image.TintedImage
import com.privovik.resources.Text.AppearanceText
import com.privovik.resources.Text.ColoredText
import com.privovik.resources.Text.TemporalText
import com.privovik.resources.toPlainText
import com.privovik.squire.data.features.times.DayInfo
import com.privovik.squire.data.features.times.DayType
import com.privovik.squire.data.features.times.TimeInfo.GroupApptTimeInfo
import com.privovik.squire.data.features.times.buildAppointmentDayKey
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.State
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.State.SelectedSlot
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.BookingChooseTimeTimeslotsGridLoadingItem
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.Timeslot
import com.privovik.squire.utils.servicesDurationText
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.GapDecoration
import com.privovik.squireui.list.decoration.gap.TopGap
import java.time.LocalTime

object BookingChooseTimeSelectionGroupApptMapper {

    /**
     * Cutoff for long grids. When the cut applies and an appointment has more than 9 available
     * times, its grid keeps only its first 8 cells and is marked showFullSize. A selected slot at
     * allTimes index 8 or later turns the cut off.
     */
    private const val TIMESLOTS_FULL_COUNT = 9

    /**
     * Returns a new list in display order. Appointment rows are keyed by their position in
     * state.availableTimes, and the same position builds the appt-N id that is looked up in the
     * day's times.
     */
    fun buildItems(calendarInfo: State.CalendarInfo, state: State): ArrayList<SquireListItem> {
        // Precondition: an entry in state.dayInfos whose day matches firstAvailableDateToShow must
        // be a GroupAppointmentDayInfo, or the cast throws. No match gives null, which the code
        // below treats as still loading.
        val selectedGroupApptDayInfo = state.dayInfos
            ?.firstOrNull { it.day == calendarInfo.firstAvailableDateToShow } as DayInfo.GroupAppointmentDayInfo?

        val items = arrayListOf<SquireListItem>()
        // The header is always the first item. Its text is null while dayInfos has not arrived, so
        // the header keeps its place during loading.
        items.add(BookingChooseTimeGroupApptDateHeaderItem(calendarInfo.firstAvailableDateToShow
            .takeIf { state.dayInfos != null }
            ?.let { date -> TemporalText(date, R.string.choose_time_times_header_date_format) })
        )

        val selectedDayType = selectedGroupApptDayInfo?.dayType
        val appointmentsInfo = state.availableTimes
        when (selectedDayType) {
            null -> {
                // With no day info yet, each appointment gets an info placeholder and a 3x3
                // loading grid. That is two items per appointment, so two appointments give the
                // header plus four placeholders.
                appointmentsInfo.forEachIndexed { index, _ ->
                    items.add(BookingChooseTimeGroupApptApptInfoLoadingItem(index))
                    items.add(BookingChooseTimeTimeslotsGridLoadingItem(
                        apptIndex = index,
                        columns = 3,
                        rows = 3,
                        decorations = listOf<GapDecoration>(TopGap.GAP_1, BottomGap.GAP_2)
                    ))
                }
            }
            is DayType.DayOff,
            is DayType.OutsideBookRange -> {
                // No timeslots are shown for these days
            }
            is DayType.Today,
            is DayType.Workday -> {
                // The day's times are matched by the id appt-<index>, so the first appointment
                // looks for appt-0. A missing entry, or zero available times, makes the
                // appointment disabled.
                appointmentsInfo.forEachIndexed { index, appointmentInfo ->
                    val appointmentDayInfo = selectedGroupApptDayInfo!!.dayTimesInfo
                        .firstOrNull { it.appointmentId == "appt-$index" }
                    val enabled = appointmentDayInfo != null && appointmentDayInfo.availableTimesCount > 0
                    var isSpecialGroupAppt = false
                    // Scans the rows already added for an earlier appointment with the same first
                    // barber id that was itself disabled, which is recorded as isSpecialGroupAppt.
                    if (items.isNotEmpty()) {
                        for (item in items) {
                            if (item is BookingChooseTimeGroupApptApptInfoItem) {
                                if (appointmentsInfo[item.index]
                                        .selectedAppt.firstBarberId ==
                                    appointmentInfo.selectedAppt.firstBarberId
                                ) {
                                    if (item.isSpecialGroupAppt) {
                                        isSpecialGroupAppt = true
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // An enabled appointment always gets an info row. A disabled one gets a row
                    // only if no earlier disabled row exists for the same barber. For barber B
                    // with appointments 0 and 1 both disabled, only appointment 0 shows a row,
                    // flagged special.
                    if (enabled || !isSpecialGroupAppt) {
                        val selectedBarberInfo = appointmentInfo.selectedAppt
                        // Appointments that reach this point must have a chosen barber; require
                        // throws IllegalArgumentException otherwise.
                        require(selectedBarberInfo is SelectedBarberInfo.WithBarber)
                        items.add(BookingChooseTimeGroupApptApptInfoItem(
                            index = index,
                            name = selectedBarberInfo.barber.name.displayName.toPlainText(),
                            serviceName = appointmentInfo.services.firstOrNull()?.name?.toPlainText(),
                            timeDuration = appointmentInfo.services.servicesDurationText(),
                            avatar = selectedBarberInfo.barber.photo?.url,
                            barberId = selectedBarberInfo.barber.id,
                            isSpecialGroupAppt = !enabled
                        ))
                    }

                    // Only enabled appointments get a grid; a disabled one shows at most its info
                    // row.
                    if (enabled && appointmentDayInfo != null) {
                        val selectedSlot: SelectedSlot? =
                            if (selectedGroupApptDayInfo.day == calendarInfo.firstAvailableDateToShow) {
                                appointmentInfo.selectedSlot
                            } else {
                                null
                            }
                        // This is lazy so that allTimes is not mapped when the stored flag is
                        // false and the && short-circuits. The position is taken in allTimes, and
                        // index 8 or later counts as past the cutoff.
                        val hasSelectedSlotAfterRestrictedTimeslotsCount = lazy {
                            if (selectedSlot is SelectedSlot.AvailableSlot) {
                                val times = appointmentDayInfo.allTimes.map { it.time }
                                // indexOf gives -1 for a selected time missing from allTimes, so
                                // such a selection does not lift the cut.
                                times.indexOf(selectedSlot.time.toLocalTime()) >= TIMESLOTS_FULL_COUNT - 1
                            } else false
                        }

                        val timeslotFlagKey = buildAppointmentDayKey(appointmentDayInfo.appointmentId, selectedGroupApptDayInfo.day)
                        // A stored true keeps the cut unless the selection lies past it, and a
                        // stored false always shows every cell. With no stored flag the cut
                        // applies by default, unless the selected slot is at allTimes index 8 or
                        // later.
                        val restrictTimeslots = state.showAllTimeslots[timeslotFlagKey]
                            ?.let { it && !hasSelectedSlotAfterRestrictedTimeslotsCount.value }
                            ?: !hasSelectedSlotAfterRestrictedTimeslotsCount.value

                        // Only an available slot has a time to highlight; waiting-list and
                        // unavailable-day selections highlight nothing.
                        val selectedSlotAvailableDate: LocalTime? = when (selectedSlot) {
                            null -> null
                            is SelectedSlot.AvailableSlot -> selectedSlot.time.toLocalTime()
                            is SelectedSlot.UnavailableDaySlot,
                            is SelectedSlot.WaitingListSlot -> null
                        }

                        items.add(BookingChooseTimeGroupApptTimeslotsGridWorkingItem(
                            columnsCount = 3,
                            selectedDate = selectedGroupApptDayInfo.day,
                            timeslots = run {
                                // Cells are joined in the order morning, afternoon, evening. Each
                                // part has its own plain and selected icon, chosen by comparing
                                // the cell time with the selected time.
                                val timeslots = ArrayList<Timeslot>()
                                val morningTimeslotIcon = ResImage(R.drawable.ic_time_morning)
                                val morningTimeslotSelectedIcon = ResImage(R.drawable.ic_time_morning_selected)
                                timeslots.addAll(appointmentDayInfo.allMorningTimes.map {
                                    // The available argument is false while the day reloads or the
                                    // parent disables the UI. Inside createTimeslot it only
                                    // changes how the selected cell is drawn.
                                    createTimeslot(
                                        it,
                                        if (it.time == selectedSlotAvailableDate) morningTimeslotSelectedIcon else morningTimeslotIcon,
                                        selectedSlotAvailableDate,
                                        available = !state.isLoadingToChangeSelectedDay && !state.isUiDisabledFromParent
                                    )
                                })
                                val afternoonTimeslotIcon = ResImage(R.drawable.ic_time_afternoon)
                                val afternoonTimeslotSelectedIcon = ResImage(R.drawable.ic_time_afternoon_selected)
                                timeslots.addAll(appointmentDayInfo.allAfternoonTimes.map {
                                    createTimeslot(
                                        it,
                                        if (it.time == selectedSlotAvailableDate) afternoonTimeslotSelectedIcon else afternoonTimeslotIcon,
                                        selectedSlotAvailableDate,
                                        available = !state.isLoadingToChangeSelectedDay && !state.isUiDisabledFromParent
                                    )
                                })
                                val eveningTimeslotIcon = ResImage(R.drawable.ic_time_evening)
                                val eveningTimeslotSelectedIcon = ResImage(R.drawable.ic_time_evening_selected)
                                timeslots.addAll(appointmentDayInfo.allEveningTimes.map {
                                    createTimeslot(
                                        it,
                                        if (it.time == selectedSlotAvailableDate) eveningTimeslotSelectedIcon else eveningTimeslotIcon,
                                        selectedSlotAvailableDate,
                                        available = !state.isLoadingToChangeSelectedDay && !state.isUiDisabledFromParent
                                    )
                                })
                                timeslots
                            }.let {
                                // The cut counts all cells, bookable or not, while the threshold
                                // uses availableTimesCount. With 12 available times and the cut
                                // on, the first 8 cells of the joined list are kept.
                                if (restrictTimeslots && appointmentDayInfo.availableTimesCount > TIMESLOTS_FULL_COUNT) it.take(8) else it
                            },
                            appointmentId = appointmentDayInfo.appointmentId,
                            appointmentIndex = index,
                            showFullSize = restrictTimeslots && appointmentDayInfo.availableTimesCount > TIMESLOTS_FULL_COUNT,
                            loading = state.isLoadingToChangeSelectedDay || state.isUiDisabledFromParent,
                            decorations = listOf<GapDecoration>(TopGap.GAP_1, BottomGap.GAP_2)
                        ))
                    }
                }
            }
        }

        return items
    }

    /**
     * Maps one time to a grid cell. Selection takes priority over bookability, so a selected
     * cell's look does not depend on timeInfo.available, and the available argument only dims a
     * selected cell.
     */
    fun createTimeslot(
        timeInfo: GroupApptTimeInfo,
        icon: ResImage,
        selectedSlotAvailableDate: LocalTime?,
        available: Boolean
    ): Timeslot {
        val isSelected = selectedSlotAvailableDate == timeInfo.time
        val isAvailable = timeInfo.available
        // A cell selected while input is blocked gets the disabled label colour. A selected cell
        // otherwise gets the on-primary colour to contrast with its primary fill. Bookable cells
        // use the secondary colour, and all other cells get the disabled colour.
        val textColor = when {
            isSelected && !available -> ThemeColor(R.attr.squireColorDisabledLabel)
            isSelected -> ThemeColor(R.attr.squireColorOnPrimary)
            isAvailable -> ThemeColor(R.attr.squireColorSecondary)
            else -> ThemeColor(R.attr.squireColorDisabledLabel)
        }
        // isAvailable on the cell and the medium text weight follow timeInfo.available, not the
        // available argument, so blocking input does not grey out unselected cells.
        return Timeslot(
            time = timeInfo.time,
            icon = TintedImage(textColor, icon),
            text = ColoredText(
                textColor,
                AppearanceText(
                    if (isAvailable) {
                        R.style.TextAppearance_Squire_SubHeadline1Medium
                    } else {
                        R.style.TextAppearance_Squire_SubHeadline1
                    },
                    formatTime(timeInfo.time, false, 0)
                )
            ),
            border = when {
                // A selected cell drops its outline because its fill already marks it; only
                // unselected bookable cells get the gray outline.
                isSelected -> Timeslot.Border.Disabled
                isAvailable -> Timeslot.Border.EnabledNoAnimation(ThemeColor(R.attr.squireColorSystemGray4))
                else -> Timeslot.Border.Disabled
            },
            background = when {
                // The background follows the same order as the text colour. A selected cell gets a
                // gray fill while input is blocked and the primary fill otherwise. Bookable cells
                // get no background, and cells that cannot be booked get a light gray fill.
                isSelected && !available -> TintedImage(
                    ThemeColor(R.attr.squireColorSystemGray1),
                    ResImage(R.drawable.background_rounded_12)
                )
                isSelected -> TintedImage(
                    ThemeColor(R.attr.squireColorPrimary),
                    ResImage(R.drawable.background_rounded_12)
                )
                isAvailable -> null
                else -> TintedImage(
                    ThemeColor(R.attr.squireColorSystemGray5),
                    ResImage(R.drawable.background_rounded_12)
                )
            },
            foreground = ResImage(R.drawable.ripple_radius_12dp),
            isAvailable = timeInfo.available
        )
    }
}
