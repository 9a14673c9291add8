/*
 * Builds the list rows for the single-appointment time picker from the screen state, for the date
 * in calendarInfo.firstAvailableDateToShow. buildItems always emits a date header first, then one
 * of three bodies: a loading grid while that day's info is absent, an alert row for days that are
 * neither Workday nor Today, or a three-column timeslot grid of morning, afternoon and evening
 * cells, followed by an extra actions row when no time is available. createTimeslot makes each
 * grid cell, deriving icon tint, text style, border and background from availability, selection
 * and whether the parent disabled the UI.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.single_appt

import com.privovik.common.utils.formatTime
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squire.data.features.times.DayInfo
import com.privovik.squire.data.features.times.DayType
import com.privovik.squire.data.features.times.TimeInfo
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.BookingChooseTimeSingleApptTimeslotsGridWorkingItem
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.BookingChooseTimeTimeslotsGridLoadingItem
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.BookingTimesAdditionalItemsItem
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.Timeslot
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.time
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.gap.TopGap
import java.time.LocalTime

object BookingChooseTimeSelectionSingleApptMapper {

    /**
     * Column count shared by the loading grid, the timeslot grid and the actions rows so they line
     * up.
     */
    private const val GRID_SPAN = 3

    fun buildItems(
        calendarInfo: BookingChooseTimeSelection.State.CalendarInfo,
        state: BookingChooseTimeSelection.State,
    ): ArrayList<SquireListItem> {
        val selectedDate = calendarInfo.firstAvailableDateToShow
        // The match for the shown date is cast to the single-appointment type, so a day info of
        // another type at that date throws ClassCastException; no match, or null dayInfos, gives
        // null, which drives the loading branch below.
        val dayInfo = (state.dayInfos?.firstOrNull { it.day == selectedDate }) as DayInfo.SingleAppointmentDayInfo?

        val result = ArrayList<SquireListItem>()

        // --- Adding the headers
        val dayType = dayInfo?.dayType
        val timeCount = dayInfo?.dayTimesInfo?.availableTimesCount
        // The date text needs both a loaded day list and a date, so with a date but dayInfos still
        // null the header renders with no date.
        val dateText = if (state.dayInfos == null || selectedDate == null) {
            null
        } else {
            Text.TemporalText(
                temporal = selectedDate,
                formatId = R.string.choose_time_times_header_date_format
            )
        }
        // Description stays null until both the day's type and count are known; Workday and Today
        // show the count (0 gives the zero string, 5 gives the plural text with 5 as its
        // argument), while DayOff and OutsideBookRange show a fixed message whatever the count.
        val descriptionText = if (dayType == null || timeCount == null) {
            null
        } else {
            when (dayType) {
                is DayType.Workday, is DayType.Today -> {
                    if (timeCount == 0) {
                        Text.ResText(R.string.choose_time_times_header_available_times_zero)
                    } else {
                        Text.ResPluralText(
                            pluralRes = R.plurals.choose_time_times_header_available_times,
                            quantity = timeCount,
                            args = listOf(timeCount)
                        )
                    }
                }
                is DayType.DayOff -> Text.ResText(R.string.choose_time_times_header_available_times_outside_working)
                is DayType.OutsideBookRange -> Text.ResText(R.string.choose_time_times_header_available_times_outside_booking)
            }
        }

        result.add(
            BookingChooseTimeSingleApptDateHeaderItem(
                dateText = dateText,
                descriptionText = descriptionText,
            )
        )

        if (dayInfo == null) {
            // When not loaded, showing only the loading item
            result.add(
                BookingChooseTimeTimeslotsGridLoadingItem(0, GRID_SPAN, 10)
            )
        } else {
            // Otherwise showing a grid
            val resultDayType = dayInfo.dayType

            // DayOff and OutsideBookRange land here and get no grid, only the actions row with the
            // next-time button and the waiting list button hidden.
            if (resultDayType !is DayType.Workday && resultDayType !is DayType.Today) {
                // Day is non working, alert is shown instead
                result.add(
                    BookingTimesAdditionalItemsItem(
                        decoration = TopGap.GAP_3,
                        columns = GRID_SPAN,
                        date = dayInfo.day,
                        showNextTimeButton = true,
                        showWaitingListButton = false,
                        waitingListButtonSelected = false,
                    )
                )
            } else {
                // Retrieving the selected slot only if we are seeing the same date
                val selectedSlot =
                    if (dayInfo.day == selectedDate) state.selectedSlot else null

                // Only an AvailableSlot yields a time to highlight; unavailable-day and
                // waiting-list selections leave every cell unselected.
                val selectedTime = when (selectedSlot) {
                    is BookingChooseTimeSelection.State.SelectedSlot.AvailableSlot -> {
                        selectedSlot.time.toLocalTime()
                    }
                    null, is BookingChooseTimeSelection.State.SelectedSlot.UnavailableDaySlot, is BookingChooseTimeSelection.State.SelectedSlot.WaitingListSlot -> {
                        null
                    }
                }
                // This flag only changes selected cells: when the parent disables the UI, the
                // selected cell switches to greyed colours in createTimeslot, and other cells keep
                // their look.
                val isEnabled = !state.isUiDisabledFromParent

                // Mapping all cells
                val timesInfo = dayInfo.dayTimesInfo
                // Cells are appended in morning, afternoon, evening order, so the grid reads
                // through the day; each section uses its own icon pair, and the cell whose time
                // equals selectedTime gets the selected variant.
                val gridCells = ArrayList<Timeslot>()

                val allMorningTimes = timesInfo.allMorningTimes
                run {
                    val timeImage =
                        Image.ResImage(R.drawable.ic_time_morning)
                    val selectedTimeImage =
                        Image.ResImage(R.drawable.ic_time_morning_selected)

                    gridCells.addAll(allMorningTimes.map { dayTime ->
                        createTimeslot(
                            timeInfo = dayTime,
                            timeImage = if (dayTime.time == selectedTime) selectedTimeImage else timeImage,
                            selectedTime = selectedTime,
                            isEnabled = isEnabled
                        )
                    })
                }
                val allAfternoonTimes = timesInfo.allAfternoonTimes
                run {
                    val timeImage =
                        Image.ResImage(R.drawable.ic_time_afternoon)
                    val selectedTimeImage =
                        Image.ResImage(R.drawable.ic_time_afternoon_selected)

                    gridCells.addAll(allAfternoonTimes.map { dayTime ->
                        createTimeslot(
                            timeInfo = dayTime,
                            timeImage = if (dayTime.time == selectedTime) selectedTimeImage else timeImage,
                            selectedTime = selectedTime,
                            isEnabled = isEnabled
                        )
                    })
                }
                val allEveningTimes = timesInfo.allEveningTimes
                run {
                    val timeImage =
                        Image.ResImage(R.drawable.ic_time_evening)
                    val selectedTimeImage =
                        Image.ResImage(R.drawable.ic_time_evening_selected)

                    gridCells.addAll(allEveningTimes.map { dayTime ->
                        createTimeslot(
                            timeInfo = dayTime,
                            timeImage = if (dayTime.time == selectedTime) selectedTimeImage else timeImage,
                            selectedTime = selectedTime,
                            isEnabled = isEnabled
                        )
                    })
                }

                // The grid row is added even when all three lists are empty, and always before any
                // actions row.
                result.add(
                    BookingChooseTimeSingleApptTimeslotsGridWorkingItem(
                        columns = GRID_SPAN,
                        date = dayInfo.day,
                        timeslots = gridCells,
                    )
                )

                // With zero available times on a working-type day, the actions row follows the
                // grid with no gap (None), unlike the TopGap.GAP_3 used for non-working days.
                if (timesInfo.availableTimesCount == 0) {
                    // Appending waiting list if we can
                    val decoration = None

                    // Checking whether we should show "Book waiting list" button
                    val showWaitingList =
                        state.isWaitingListEnabled && (resultDayType is DayType.Workday || (resultDayType is DayType.Today && resultDayType.workingDay))
                    // Keeps the waiting list button highlighted when that is the current
                    // selection.
                    val isWaitingListSelected = selectedSlot is BookingChooseTimeSelection.State.SelectedSlot.WaitingListSlot

                    result.add(
                        BookingTimesAdditionalItemsItem(
                            decoration = decoration,
                            columns = GRID_SPAN,
                            date = dayInfo.day,
                            showNextTimeButton = true,
                            showWaitingListButton = showWaitingList,
                            waitingListButtonSelected = isWaitingListSelected,
                        )
                    )
                }
            }
        }

        return result
    }

    /**
     * Builds one grid cell; selection comes from comparing selectedTime with timeInfo.time, so a
     * null selectedTime selects nothing.
     */
    fun createTimeslot(
        timeInfo: TimeInfo,
        timeImage: Image.ResImage,
        selectedTime: LocalTime?,
        isEnabled: Boolean,
    ): Timeslot {
        val isSelected = (selectedTime == timeInfo.time)
        // Branch order makes selection win over availability: a selected unavailable time gets the
        // on-primary tint while the UI is enabled and the disabled label tint when it is not;
        // unselected cells take secondary if available, else disabled label. The same colour tints
        // both icon and text.
        val imageColor = when {
            isSelected && !isEnabled -> {
                Color.ThemeColor(R.attr.squireColorDisabledLabel)
            }
            isSelected -> {
                Color.ThemeColor(R.attr.squireColorOnPrimary)
            }
            timeInfo.available -> {
                Color.ThemeColor(R.attr.squireColorSecondary)
            }
            else -> {
                Color.ThemeColor(R.attr.squireColorDisabledLabel)
            }
        }

        // Available times use the medium appearance and unavailable ones the regular one,
        // regardless of selection.
        val textAppearance = if (timeInfo.available) {
            R.style.TextAppearance_Squire_SubHeadline1Medium
        } else {
            R.style.TextAppearance_Squire_SubHeadline1
        }

        return Timeslot(
            time = timeInfo.time,
            icon = Image.TintedImage(
                tint = imageColor,
                image = timeImage
            ),
            text = Text.ColoredText(
                color = imageColor,
                text = Text.AppearanceText(
                    appearance = textAppearance,
                    child = formatTime(timeInfo.time, false, 0)
                )
            ),
            border = when {
                // Selected and unavailable cells draw no outline; only available unselected cells
                // get the gray4 border.
                isSelected -> Timeslot.Border.Disabled
                timeInfo.available -> Timeslot.Border.EnabledNoAnimation(
                    color = Color.ThemeColor(R.attr.squireColorSystemGray4)
                )
                else -> Timeslot.Border.Disabled
            },
            background = when {
                // Selected cells fill with gray1 when the UI is disabled and with primary
                // otherwise, available unselected cells have no fill, and unavailable ones fill
                // with gray5, all on the same rounded shape.
                isSelected && !isEnabled -> Image.TintedImage(
                    tint = Color.ThemeColor(R.attr.squireColorSystemGray1),
                    image = Image.ResImage(R.drawable.background_rounded_12)
                )
                isSelected -> Image.TintedImage(
                    tint = Color.ThemeColor(R.attr.squireColorPrimary),
                    image = Image.ResImage(R.drawable.background_rounded_12)
                )
                timeInfo.available -> null
                else -> Image.TintedImage(
                    tint = Color.ThemeColor(R.attr.squireColorSystemGray5),
                    image = Image.ResImage(R.drawable.background_rounded_12)
                )
            },
            foreground = Image.ResImage(R.drawable.ripple_radius_12dp),
            isAvailable = timeInfo.available,
        )
    }
}
