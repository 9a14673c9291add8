/*
 * Runs the time-selection step of the booking flow as an update loop. The constructor gives
 * EffektViewModel three lambdas: one that builds the first State, one that resumes from an
 * existing State, and one that maps each Msg and State to a new State plus effects. Availability
 * results are merged into the day set in dayInfoStorage. Clicks change calendarInfo and the
 * selected slots through helpers on BookingChooseTimeSelection. isLoadingToChangeSelectedDay and
 * isUiDisabledFromParent act as shared guards that make several handlers return the state
 * unchanged. Every update then passes through finalizeUpdate, and a toolbar progress effect is
 * added whenever the loading flag changes.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.alerts.data.AlertType
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.withEffect as nextWithEffect
import com.privovik.mvu.v2.create as nextWithEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.plusEffects
import com.privovik.resources.Text
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.data.features.times.DateTimeInfo
import com.privovik.squire.data.features.times.DayInfo
import com.privovik.squire.data.features.times.NoNextAvailableTimeException
import com.privovik.squire.data.features.times.TimeInfo
import com.privovik.squire.data.features.times.buildAppointmentDayKey
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlowEffects
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreen
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Deps
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Effects.NotifyParent
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Effects.SubscribeToInputs
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Input.DisableUiFromParent
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.AddToWaitingListForDate
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.AvailabilityResult
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.InputReceived
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.NextAvailableTimeAfterDateResult
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.OnBackClicked
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.OnDateClicked
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.OnDateDeselected
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.OnExpandToMonthView
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.OnGroupApptTimeClicked
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.OnShowAllTimeslotsClicked
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.OnSingleApptTimeClicked
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.OnTodayDateClicked
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.OnViewCreated
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.OnVisibleMonthUpdated
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.SelectNextAvailableTimeAfterDate
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Output.BackToPreviousScreen
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.State
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.State.CalendarInfo
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.State.CalendarInfo.Mode
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.State.SelectedSlot
import com.privovik.squirecutzconnect.R
import com.privovik.common.time.toYearMonth
import timber.log.Timber
import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject

/**
 * Holds no logic of its own apart from startRuntime. The first lambda builds the starting state,
 * the second receives an existing State, and the third is the update function. deps is captured by
 * the first two lambdas and also handed to the base class.
 */
class BookingChooseTimeSelectionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps,
) : EffektViewModel<State, Msg, Deps>(
    BookingChooseTimeSelection.run {
        /**
         * today is taken in the shop's zone, not the device's. Near midnight the two can differ by
         * a day: if the device is still on the evening before while the shop's zone has already
         * passed midnight, today is the shop's next day. That value is stored in State.today and
         * used as the lower bound for later loading ranges.
         */
        val args = deps.args
        val today = LocalDate.now(args.shop.zoneId)
        val configProvider = deps.configProvider

        /**
         * Later code reads apptInfos[0] and availableTimes.first(), which would throw on an empty
         * list. require stops construction earlier, with an IllegalArgumentException.
         */
        require(args.apptInfos.isNotEmpty())
        /**
         * Builds one ApptInfo per entry, in the same order, so index i of availableTimes matches
         * apptInfos[i]. OnGroupApptTimeClicked relies on this when it indexes availableTimes with
         * msg.apptIndex.
         */
        val preSelectedAppts = args.apptInfos.map {
            State.ApptInfo(it.selectedAppt, it.services, null)
        }

        /**
         * The calendar starts in week mode anchored on today. dayInfoStorage starts null, and the
         * handlers below treat state.dayInfos == null as "no availability response accepted yet".
         * The waiting list is enabled only when all five conditions hold. For example, a shop with
         * waiting lists that are all inactive, or a first appointment that is not WithBarber,
         * gives false.
         */
        val state = State(
            shop = args.shop,
            availableTimes = preSelectedAppts,
            calendarInfo = CalendarInfo(Mode.Week(today), today),
            dayInfoStorage = null,
            showUnavailableTimeslots = FeatureConfig.showUnavailableTimeslots.isEnabled(configProvider),
            isWaitingListEnabled = FeatureConfig.waitingLists.isEnabled(configProvider)
                    && args.shop.isWaitingListEnabled
                    && args.shop.waitingLists.any { it.isActive }
                    && args.canJoinWaitingList
                    && args.apptInfos[0].selectedAppt is SelectedBarberInfo.WithBarber,
            today = today,
            showAllTimeslots = HashMap(),
            isReschedule = args.isReschedule,
        )

        /**
         * A set is built with exactly one loading effect plus SubscribeToInputs. With
         * selectNextAvailableTime the screen asks for the next available time from today;
         * otherwise it loads the initial availability for the new state.
         */
        val fx = buildSet {
            add(
                if (args.selectNextAvailableTime) loadNextAvailableTimeAfterDate(state, today)
                else loadInitialAvailability(state)
            )
            add(SubscribeToInputs)
        }
        /**
         * The starting state and both effects are returned together, so loading begins with the
         * first update cycle.
         */
        nextWithEffects(state, fx)
    },
    { state: State ->
        val args = deps.args
        // Unlike the first lambda, this one starts from a given State. It re-requests availability
        // only when no days are held, but it adds SubscribeToInputs every time.
        val effects = buildSet {
            // availability is only requested when nothing has been loaded yet
            if (state.dayInfos == null) {
                add(
                    if (args.selectNextAvailableTime) BookingChooseTimeSelection.loadNextAvailableTimeAfterDate(state, state.today)
                    else BookingChooseTimeSelection.loadInitialAvailability(state)
                )
            }
            add(SubscribeToInputs)
        }
        nextWithEffects(state, effects)
    },
    { msg: Msg, state: State ->
        val upd: Upd<State, Msg, Deps> = when (msg) {
            is OnViewCreated -> {
                // The State is returned unchanged. The two effects set the toolbar title
                // (reschedule or choose-time text, depending on isReschedule) and mark ChooseTime
                // as the current screen of the booking flow.
                val effects = buildSet<Effekt<Deps, Msg>> {
                    add(
                        BookingFlowEffects.SendToolbarInput(
                            BookingFlow.ToolbarInput.UpdateTitle(
                                Text.ResText(if (state.isReschedule) R.string.reschedule else R.string.choose_time),
                                BookingFlow.Toolbar.TitleColorMode.Normal,
                                false,
                            ),
                        ) { d: Deps -> SendToolbarUpdateInputs(d) }
                    )
                    add(
                        BookingFlowEffects.UpdateCurrentScreen(CurrentScreen.ChooseTime) { d: Deps -> UpdateCurrentScreenInput(d) }
                    )
                }
                nextWithEffects(state, effects)
            }

            // Back is swallowed while a day change is loading for a group booking. For a single
            // appointment, loading does not block it.
            OnBackClicked -> when {
                state.isLoadingToChangeSelectedDay && state.isSingleAppointment.not() -> {
                    nextWithEffects(state, emptySet())
                }

                // When the parent has disabled the UI, back is ignored. Otherwise the
                // BackToPreviousScreen output goes to the parent, and this screen's state is left
                // as is.
                state.isUiDisabledFromParent -> nextWithEffects(state, emptySet())
                else -> nextWithEffect(state, NotifyParent(BackToPreviousScreen))
            }

            is AvailabilityResult -> {
                // Success and Failure are handled separately. Success first normalises the days,
                // then merges them into what is already held.
                when (val result = msg.result) {
                    is Try.Success -> {
                        // Days of any other subtype, and all days when showUnavailableTimeslots is
                        // on, pass through unchanged. The result is made a Set so the merge below
                        // can combine sets.
                        val newDayInfos = result.value.map { dayInfo ->
                            when {
                                // without unavailable timeslots only the available times are kept
                                !state.showUnavailableTimeslots && dayInfo is DayInfo.SingleAppointmentDayInfo -> {
                                    dayInfo.copy(
                                        dayTimesInfo = dayInfo.dayTimesInfo.copy(
                                            allMorningTimes = dayInfo.dayTimesInfo.allMorningTimes.filter(TimeInfo::available),
                                            allAfternoonTimes = dayInfo.dayTimesInfo.allAfternoonTimes.filter(TimeInfo::available),
                                            allEveningTimes = dayInfo.dayTimesInfo.allEveningTimes.filter(TimeInfo::available),
                                        )
                                    )
                                }

                                !state.showUnavailableTimeslots && dayInfo is DayInfo.GroupAppointmentDayInfo -> {
                                    dayInfo.copy(
                                        dayTimesInfo = dayInfo.dayTimesInfo.map { timeInfo ->
                                            timeInfo.copy(
                                                allMorningTimes = timeInfo.allMorningTimes.filter(TimeInfo.GroupApptTimeInfo::available),
                                                allAfternoonTimes = timeInfo.allAfternoonTimes.filter(TimeInfo.GroupApptTimeInfo::available),
                                                allEveningTimes = timeInfo.allEveningTimes.filter(TimeInfo.GroupApptTimeInfo::available),
                                            )
                                        }
                                    )
                                }

                                else -> dayInfo
                            }
                        }.toSet()

                        // A day from the new response replaces the held entry for the same day,
                        // and held days not in the response stay. For example, if days one to
                        // seven are held and the response covers days seven to thirteen, day seven
                        // is replaced and the result spans days one to thirteen.
                        val currentDayInfos: Set<DayInfo> = state.dayInfos.orEmpty()
                        val updatedDayInfos: Set<DayInfo> = currentDayInfos
                            .filter { current -> newDayInfos.none { it.day == current.day } }
                            .toSet() + newDayInfos

                        // When days were already held, this is a later load: the merged days are
                        // stored, loading is cleared and no effects are sent. Only the first
                        // response goes on to pick a day or time.
                        when {
                            state.dayInfos != null -> nextWithEffects(
                                state.copy(
                                    dayInfoStorage = DayInfoStorage(updatedDayInfos),
                                    isLoadingToChangeSelectedDay = false,
                                ),
                                emptySet(),
                            )

                            else -> {
                                // m is the nullable update chosen for the first response. A null m
                                // sends the screen back with an error alert further down.
                                val m = when (msg.selectFirstAvailableTime) {
                                    true -> {
                                        // Stores the merged days before searching, so the search
                                        // and the selection helpers see the new data.
                                        val newState = state.copy(dayInfoStorage = DayInfoStorage(updatedDayInfos))
                                        when (newState.isSingleAppointment) {
                                            true -> {
                                                // The search gets a copy whose
                                                // firstAvailableDateToShow is null, while newState
                                                // keeps its own calendarInfo. The predicate accepts
                                                // only a single-appointment day with at least one
                                                // available time.
                                                val requiredDayInfo = BookingChooseTimeSelection.findDayInfo(
                                                    newState.copy(
                                                        calendarInfo = newState.calendarInfo.copy(firstAvailableDateToShow = null),
                                                    )
                                                ) {
                                                    it is DayInfo.SingleAppointmentDayInfo &&
                                                            it.dayTimesInfo.allTimes.any(TimeInfo::available)
                                                }
                                                when {
                                                    // When no day has an available time, the update
                                                    // comes from selectFirstAvailableDay on newState
                                                    // instead.
                                                    requiredDayInfo == null -> BookingChooseTimeSelection.selectFirstAvailableDay(newState)

                                                    // The predicate already requires
                                                    // SingleAppointmentDayInfo, so reaching this branch
                                                    // only logs an assertion and gives null, which leads
                                                    // to the error path.
                                                    requiredDayInfo !is DayInfo.SingleAppointmentDayInfo -> {
                                                        Timber.e(AssertionException("Failed requirement"))
                                                        null
                                                    }

                                                    else -> {
                                                        // The available times are sorted by time of day and
                                                        // the earliest is taken. For example, if 11:00 and
                                                        // 09:30 are available, 09:30 is chosen whatever
                                                        // order allTimes has.
                                                        val firstAvailableTime = requiredDayInfo.dayTimesInfo.allTimes
                                                            .asSequence()
                                                            .filter { it.available }
                                                            .sortedBy { it.time }
                                                            .firstOrNull()
                                                        // The day is marked selected with updateSelectedDate
                                                        // and then passed to selectDay. The time is then
                                                        // chosen on the state that results.
                                                        if (firstAvailableTime != null) {
                                                            val dayUpd = BookingChooseTimeSelection.selectDay(
                                                                BookingChooseTimeSelection.updateSelectedDate(
                                                                    newState,
                                                                    requiredDayInfo.day,
                                                                    false,
                                                                ),
                                                                requiredDayInfo.day,
                                                            )
                                                            // The time selection works on dayUpd.state, and
                                                            // plusEffects adds the day-selection effects to it,
                                                            // so the effects from both steps are kept.
                                                            BookingChooseTimeSelection.selectSingleApptTime(
                                                                dayUpd.state,
                                                                requiredDayInfo.day,
                                                                firstAvailableTime.time,
                                                            ).plusEffects(dayUpd.effects)
                                                        } else {
                                                            // The predicate already required an available time,
                                                            // so this branch only logs an assertion and gives
                                                            // null.
                                                            Timber.e(AssertionException("Failed requirement"))
                                                            null
                                                        }
                                                    }
                                                }
                                            }

                                            else -> null
                                        }
                                    }

                                    else -> BookingChooseTimeSelection.selectFirstAvailableDay(
                                        state.copy(dayInfoStorage = DayInfoStorage(updatedDayInfos))
                                    )
                                }

                                // A null m means no day could be selected on the first load. The
                                // screen logs an exception, returns to the parent and shows an
                                // alert.
                                when (m) {
                                    null -> {
                                        // days on which every appointment still has an available time
                                        val availableDays = updatedDayInfos.count {
                                            // A group day counts only if each of its appointments
                                            // has some available time. For example, a day with two
                                            // appointments where the second has none is not
                                            // counted. The count is attached to the logged
                                            // exception.
                                            when (it) {
                                                is DayInfo.SingleAppointmentDayInfo -> {
                                                    it.dayTimesInfo.allTimes.any(TimeInfo::available)
                                                }

                                                is DayInfo.GroupAppointmentDayInfo -> {
                                                    it.dayTimesInfo.all { dayTimesInfo ->
                                                        dayTimesInfo.allTimes.any(TimeInfo.GroupApptTimeInfo::available)
                                                    }
                                                }
                                            }
                                        }

                                        when {
                                            // The exception type follows the booking kind. The
                                            // single-appointment one also carries the first
                                            // appointment's barber selection and services.
                                            state.isSingleAppointment -> Timber.e(
                                                DayInfoIsRequiredException(
                                                    state.shop,
                                                    state.availableTimes.first().selectedAppt,
                                                    state.availableTimes.first().services,
                                                    availableDays,
                                                )
                                            )

                                            else -> Timber.e(
                                                DayInfoGroupApptIsRequiredException(
                                                    state.shop,
                                                    availableDays,
                                                )
                                            )
                                        }

                                        // Both effects go in one set: the BackToPreviousScreen
                                        // output to the parent and an error alert about missing
                                        // times.
                                        val effects = buildSet {
                                            add(NotifyParent(BackToPreviousScreen))
                                            add(
                                                AlertEffects.ShowAlert(
                                                    Text.ResText(R.string.no_available_times_for_order_error),
                                                    AlertType.Error,
                                                ) { d: Deps -> HandleAvailabilityResultAlertInputs(d) }
                                            )
                                        }

                                        // Only the loading flag is cleared on the incoming state,
                                        // so the merged days from this response are not stored
                                        // here.
                                        nextWithEffects(state.copy(isLoadingToChangeSelectedDay = false), effects)
                                    }

                                    else -> m.copy(
                                        state = m.state.copy(isLoadingToChangeSelectedDay = false),
                                    )
                                }
                            }
                        }
                    }

                    is Try.Failure -> {
                        // Loading is cleared whatever data is already held, so guarded clicks work
                        // again after an error.
                        val newState = state.copy(isLoadingToChangeSelectedDay = false)
                        // newState.dayInfos separates a failed first load from a failed later
                        // load.
                        when (newState.dayInfos) {
                            null -> {
                                // the initial request failed, so the parent screen is notified
                                val effects = buildSet {
                                    add(NotifyParent(BackToPreviousScreen))
                                    // With nothing to show, the screen returns to the parent and
                                    // shows the error.
                                    add(AlertEffects.ShowError(result.error) { d: Deps -> HandleAvailabilityResultPairFirst(d) })
                                }

                                nextWithEffects(newState, effects)
                            }

                            else -> {
                                // Days are already held, so the calendar stays usable and only the
                                // error is shown.
                                nextWithEffect(newState, AlertEffects.ShowError(result.error) { d: Deps -> HandleAvailabilityResultPairSecond(d) })
                            }
                        }
                    }
                }
            }

            is OnDateClicked -> {
                // Handled entirely by selectDay, with both alsoLoadNextWeek and needToChooseDate
                // set to true.
                BookingChooseTimeSelection.selectDay(
                    state,
                    msg.date,
                    alsoLoadNextWeek = true,
                    needToChooseDate = true,
                )
            }

            OnTodayDateClicked -> {
                // Uses state.today, taken in the shop's zone, and sets only alsoLoadNextWeek, so
                // needToChooseDate keeps selectDay's default.
                BookingChooseTimeSelection.selectDay(
                    state,
                    state.today,
                    alsoLoadNextWeek = true,
                )
            }

            // Blocked under the same conditions as back, then handled only in week mode. The month
            // shown is the month of firstAvailableDateToShow.
            OnExpandToMonthView -> when {
                state.isLoadingToChangeSelectedDay && state.isSingleAppointment.not() -> nextWithEffects(state, emptySet())
                state.isUiDisabledFromParent -> nextWithEffects(state, emptySet())

                state.calendarInfo.mode is Mode.Week -> {
                    // Without a date to show, there is no month to expand to, and the state is
                    // kept.
                    val date = state.calendarInfo.firstAvailableDateToShow
                    if (date != null) {
                        val currentMonth = date.toYearMonth()
                        nextWithEffects(
                            state.copy(
                                calendarInfo = state.calendarInfo.copy(
                                    mode = Mode.Month(currentMonth)
                                )
                            ),
                            emptySet(),
                        )
                    } else {
                        nextWithEffects(state, emptySet())
                    }
                }

                else -> nextWithEffects(state, emptySet())
            }

            is OnVisibleMonthUpdated -> {
                // Only month mode reacts to scrolling; week mode returns the state unchanged.
                when (state.calendarInfo.mode) {
                    is Mode.Month -> {
                        // The range starts on the later of today and the first day of the visible
                        // month, and ends at the end of the month after the start. For example, if
                        // today is the 20th of the visible month, the range runs from the 20th to
                        // the last day of the next month. For a later visible month it runs from
                        // its 1st to the end of the month after it.
                        val monthStart = maxOf(state.today, msg.month.atDay(1))
                        val monthEndPlusOneMonth = monthStart.toYearMonth().plusMonths(1).atEndOfMonth()

                        nextWithEffect(
                            state,
                            BookingChooseTimeSelection.loadAvailability(state, monthStart, monthEndPlusOneMonth, false),
                        )
                    }

                    is Mode.Week -> nextWithEffects(state, emptySet())
                }
            }

            is OnGroupApptTimeClicked -> {
                // Group clicks are ignored while any day change is loading or the parent has
                // disabled the UI.
                when {
                    state.isLoadingToChangeSelectedDay -> nextWithEffects(state, emptySet())
                    state.isUiDisabledFromParent -> nextWithEffects(state, emptySet())
                    else -> {
                        val date = msg.date
                        // dayInfo is null both when no days are held and when the clicked date has
                        // no entry.
                        val dayInfo = state.dayInfos?.firstOrNull { it.day == date }
                        val apptId = msg.appointmentId
                        val timeClicked = msg.time

                        // Returns false, and logs an assertion, only when an entry exists for the
                        // date but is not a group day. A missing entry counts as success here and
                        // is handled by the dayInfo == null branch below.
                        fun logAssertionIfDayInfoMissing(): Boolean {
                            val success = dayInfo.let {
                                it == null || it is DayInfo.GroupAppointmentDayInfo
                            }

                            if (!success) {
                                val message = "Clicked on a GA timeslot, but the dayInfo for $date is not a GroupAppointmentDayInfo"
                                Timber.e(AssertionException(message))
                            }
                            return success
                        }

                        val allLogged = logAssertionIfDayInfoMissing()
                        when {
                            allLogged.not() -> nextWithEffects(state, emptySet())
                            // A time is accepted only on the date the calendar currently shows. A
                            // click carrying another date is logged and ignored.
                            state.calendarInfo.firstAvailableDateToShow != date -> {
                                Timber.w("time can not be selected because days are not the same. expected ${state.calendarInfo.firstAvailableDateToShow}, but got $date")
                                nextWithEffects(state, emptySet())
                            }

                            dayInfo == null -> {
                                Timber.w("time can not be selected due to no information about day: $date")
                                nextWithEffects(state, emptySet())
                            }

                            else -> {
                                // By this point dayInfo is non-null and a GroupAppointmentDayInfo,
                                // so the cast succeeds. The chain looks up the appointment by id
                                // and then the time by value, and gives null if either is missing.
                                val groupApptTimeInfo = (dayInfo as DayInfo.GroupAppointmentDayInfo?)
                                    ?.dayTimesInfo
                                    ?.firstOrNull { it.appointmentId == apptId }
                                    ?.allTimes
                                    ?.firstOrNull { it.time == timeClicked }

                                when {
                                    groupApptTimeInfo == null -> {
                                        Timber.w("time can not be selected due to no information about time: $timeClicked")
                                        nextWithEffects(state, emptySet())
                                    }

                                    groupApptTimeInfo.available.not() -> {
                                        Timber.w("No time can be selected: $timeClicked")
                                        nextWithEffects(state, emptySet())
                                    }

                                    else -> {
                                        // apptIndex selects which appointment's slot changes. An
                                        // index outside availableTimes throws.
                                        val apptIdMsgIdx = msg.apptIndex
                                        val apptInfo = state.availableTimes[apptIdMsgIdx]

                                        // clicking an already selected timeslot unselects it
                                        val selectedSlot = when {
                                            // A selected time gives a null slot, which clears this
                                            // appointment's choice. Otherwise a new AvailableSlot
                                            // is built from the appointment's barber selection and
                                            // the clicked date and time.
                                            groupApptTimeInfo.selected -> null
                                            else -> SelectedSlot.AvailableSlot(
                                                apptInfo.selectedAppt,
                                                LocalDateTime.of(date, timeClicked),
                                            )
                                        }

                                        val message = when (groupApptTimeInfo.selected) {
                                            true -> "Unselecting"
                                            else -> "Selecting"
                                        } + " timeslot ${timeClicked}"
                                        Timber.d(message)

                                        // Loading is set before the single-day reload. Because
                                        // days are already held, the matching AvailabilityResult
                                        // takes the later-load branch and clears the flag again.
                                        val newState = state
                                            .copy(isLoadingToChangeSelectedDay = true)
                                            .withSelectedSlot(apptIdMsgIdx, selectedSlot)

                                        nextWithEffect(
                                            newState,
                                            BookingChooseTimeSelection.loadAvailability(newState, date, date, false)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            is OnSingleApptTimeClicked -> {
                // All checks for single-appointment times are left to selectSingleApptTime.
                BookingChooseTimeSelection.selectSingleApptTime(state, msg.date, msg.time)
            }

            is OnDateDeselected -> {
                // Only an UnavailableDaySlot on the same date can be deselected. This restores the
                // calendarInfo saved in that slot and clears slot 0; any other case keeps the
                // state.
                when (val currSlot = state.selectedSlot) {
                    is SelectedSlot.UnavailableDaySlot -> {
                        when (currSlot.date) {
                            msg.date -> {
                                val newState = state
                                    .copy(
                                        calendarInfo = currSlot.previousCalendarInfo,
                                    )
                                    .withSelectedSlot(0, null)

                                nextWithEffects(newState, emptySet())
                            }

                            else -> nextWithEffects(state, emptySet())
                        }
                    }

                    else -> nextWithEffects(state, emptySet())

                }
            }

            is AddToWaitingListForDate -> {
                // Waiting-list clicks go through the guards in order, and the first failing guard
                // logs and keeps the state. Group bookings are rejected before any day lookup.
                val date = msg.date
                when {
                    state.isSingleAppointment.not() -> {
                        Timber.e(AssertionException("Failed requirement"))
                        nextWithEffects(state, emptySet())
                    }

                    else -> {
                        val dayInfo = state.dayInfos?.firstOrNull { it.day == date }
                        when {
                            dayInfo is DayInfo.GroupAppointmentDayInfo -> {
                                val message = "day can not be added to waiting list because WL is not handled for " +
                                        "group-appointments, day: $date"
                                Timber.w(message); nextWithEffects(state, emptySet())
                            }

                            state.calendarInfo.firstAvailableDateToShow != date -> {
                                Timber.w("day can not be added to waiting list because days are not the same. expected ${state.calendarInfo.firstAvailableDateToShow}, but got $date")
                                nextWithEffects(state, emptySet())
                            }

                            dayInfo == null -> {
                                Timber.w("day can not be added to waiting list due to no information about day: $date")
                                nextWithEffects(state, emptySet())
                            }

                            // After the enabled check, the next guard lets through only a day
                            // whose availableTimesCount is 0. By then dayInfo is a non-null
                            // single-appointment day, so a day with any free time is rejected.
                            state.isWaitingListEnabled.not() -> {
                                Timber.w("day can not be added to waiting list because it is disabled")
                                nextWithEffects(state, emptySet())
                            }

                            (dayInfo as? DayInfo.SingleAppointmentDayInfo)?.dayTimesInfo?.availableTimesCount != 0 -> {
                                Timber.w("day can not be added to waiting list because day has available time")
                                nextWithEffects(state, emptySet())
                            }

                            else -> {
                                val slot = state.selectedSlot
                                // a second click on the same day removes it from the waiting list
                                val newState = when {
                                    // Clicking the day already held as a WaitingListSlot clears
                                    // slot 0. Otherwise slot 0 becomes a WaitingListSlot for this
                                    // date, replacing any earlier slot.
                                    slot is SelectedSlot.WaitingListSlot && slot.date == date -> {
                                        state.withSelectedSlot(0, null)
                                    }

                                    else -> {
                                        state.withSelectedSlot(
                                            0, SelectedSlot.WaitingListSlot(
                                                state.availableTimes.first().selectedAppt,
                                                date,
                                            )
                                        )
                                    }
                                }
                                nextWithEffects(newState, emptySet())
                            }
                        }
                    }
                }
            }

            is OnShowAllTimeslotsClicked -> {
                // Applies to group bookings only. For a single appointment it logs an assertion,
                // and it does nothing while loading or while the parent has disabled the UI.
                when {
                    state.isSingleAppointment -> {
                        Timber.e(AssertionException("Failed requirement"))
                        nextWithEffects(state, emptySet())
                    }

                    state.isLoadingToChangeSelectedDay -> nextWithEffects(state, emptySet())
                    state.isUiDisabledFromParent -> nextWithEffects(state, emptySet())
                    else -> {
                        val dayInfo = state.dayInfos?.firstOrNull { it.day == state.calendarInfo.firstAvailableDateToShow }
                        when (dayInfo) {
                            is DayInfo.GroupAppointmentDayInfo -> {
                                val apptWithCurrDate = dayInfo.dayTimesInfo
                                    .firstOrNull { it.appointmentId == msg.appointmentId }
                                if (apptWithCurrDate != null) {
                                    // The key combines the appointment id and the day, so each
                                    // appointment on each day has its own entry.
                                    val key = buildAppointmentDayKey(apptWithCurrDate.appointmentId, dayInfo.day)

                                    val showAllTimeslots = state.showAllTimeslots
                                    // A missing key counts as true, so the first click stores
                                    // false for that key. A later click finds false and only logs
                                    // an assertion. The map stored in the copied state is the same
                                    // instance that is written to.
                                    val exists = showAllTimeslots[key] ?: true
                                    when (exists) {
                                        true -> {
                                            showAllTimeslots[key] = false
                                            val newState = state
                                                .copy(showAllTimeslots = showAllTimeslots)
                                            nextWithEffects(newState, emptySet())
                                        }

                                        else -> {
                                            Timber.e(AssertionException("Failed requirement"))
                                            nextWithEffects(state, emptySet())
                                        }
                                    }
                                } else {
                                    Timber.e(AssertionException("Failed requirement"))
                                    nextWithEffects(state, emptySet())
                                }
                            }

                            else -> {
                                Timber.e(AssertionException("Failed requirement"))
                                nextWithEffects(state, emptySet())
                            }
                        }
                    }
                }
            }

            is SelectNextAvailableTimeAfterDate -> {
                // Blocked while a group day change is loading. The request only goes ahead when
                // msg.date is the date currently shown.
                when {
                    state.isLoadingToChangeSelectedDay && state.isSingleAppointment.not() -> nextWithEffects(state, emptySet())
                    else -> {
                        val currentSelectedDate = state.calendarInfo.firstAvailableDateToShow
                        when (currentSelectedDate == msg.date) {
                            true -> {
                                // The shown date and slot 0 are cleared before the request. The
                                // effect is built from the incoming state with msg.date as the
                                // lower bound.
                                val newState = state
                                    .copy(
                                        calendarInfo = state.calendarInfo.copy(
                                            firstAvailableDateToShow = null
                                        ),
                                    )
                                    .withSelectedSlot(0, null)

                                nextWithEffects(
                                    newState,
                                    setOf(BookingChooseTimeSelection.loadNextAvailableTimeAfterDate(state, msg.date)),
                                )
                            }

                            false -> nextWithEffects(state, emptySet())
                        }
                    }
                }
            }

            is NextAvailableTimeAfterDateResult -> {
                when (val t = msg.result) {
                    is Try.Failure -> {
                        // On failure the calendar points back at msg.date, and slot 0 stays
                        // cleared.
                        val newState = state
                            .copy(
                                calendarInfo = state.calendarInfo.copy(
                                    firstAvailableDateToShow = msg.date,
                                ),
                            )
                            .withSelectedSlot(0, null)

                        val effects = buildSet {
                            // NoNextAvailableTimeException shows a fixed "no further times" alert;
                            // any other error is shown as is.
                            when (t.error) {
                                is NoNextAvailableTimeException -> {
                                    add(
                                        AlertEffects.ShowAlert(
                                            Text.ResText(R.string.no_available_times_further),
                                            AlertType.Error,
                                        ) { d: Deps -> HandleNextAvailableTimeAfterDateResultAlertInputs(d) }
                                    )
                                }

                                else -> add(AlertEffects.ShowError(t.error) { d: Deps -> HandleNextAvailableTimeAfterDateResultPair(d) })
                            }
                            // When no days are held yet, this loads from today to the end of
                            // today's month so the calendar has data behind the error.
                            if (newState.dayInfos.isNullOrEmpty()) {
                                add(
                                    BookingChooseTimeSelection.loadAvailability(
                                        newState,
                                        state.today,
                                        state.today.toYearMonth().atEndOfMonth(),
                                        false,
                                    )
                                )
                            }
                        }

                        nextWithEffects(newState, effects)
                    }

                    is Try.Success -> {
                        val dateTimeInfo = t.value
                        val selectedDate = dateTimeInfo.dateTime.toLocalDate()
                        // A shop-wide result becomes AnyBarber limited to the returned barber. Any
                        // other result keeps the first appointment's barber selection.
                        val selectedAppt = when (dateTimeInfo) {
                            is DateTimeInfo.ShopDateTimeInfo -> SelectedBarberInfo.AnyBarber(listOf(dateTimeInfo.barberId))
                            else -> state.availableTimes.first().selectedAppt
                        }
                        // The calendar jumps to week mode on the found date, and slot 0 is set to
                        // the found date and time.
                        val newState0 = state
                            .copy(
                                calendarInfo = CalendarInfo(Mode.Week(selectedDate), selectedDate)
                            )
                            .withSelectedSlot(
                                0,
                                SelectedSlot.AvailableSlot(
                                    selectedAppt,
                                    dateTimeInfo.dateTime,
                                )
                            )

                        // The month already covered is read from the incoming mode, whether month
                        // or week.
                        val currBlockedMonth = when (val mode = state.calendarInfo.mode) {
                            is Mode.Month -> mode.month
                            is Mode.Week -> mode.date.toYearMonth()
                        }
                        val selectedMonth = selectedDate.toYearMonth()

                        when {
                            // Loading is skipped only when the found date is in that month and
                            // days are already held. For example, a date in the next month
                            // triggers a load.
                            currBlockedMonth == selectedMonth && newState0.dayInfos != null -> nextWithEffects(newState0, emptySet())
                            else -> {
                                // The range starts on the later of the month's first day and
                                // today. In a 30-day month it runs to the 5th of the following
                                // month.
                                val start = maxOf(selectedMonth.atDay(1), state.today)
                                // a few days past the end of the month are loaded as well
                                val end = selectedMonth.atEndOfMonth().plusDays(5)

                                nextWithEffect(
                                    newState0,
                                    BookingChooseTimeSelection.loadAvailability(newState0, start, end, true),
                                )
                            }
                        }
                    }
                }
            }

            is InputReceived -> {
                // The flag stored here is what the click guards above read as
                // isUiDisabledFromParent.
                when (val input = msg.input) {
                    is DisableUiFromParent -> {
                        nextWithEffects(
                            state.copy(
                                isUiDisabledFromParent = input.isDisabled,
                            ),
                            emptySet(),
                        )
                    }
                }
            }
        }

        // Every branch's update goes through finalizeUpdate before the progress check, which
        // compares the result against the incoming state.
        var result = BookingChooseTimeSelection.finalizeUpdate(upd, state)
        val isLoading = result.state.isLoadingToChangeSelectedDay
        // the toolbar shows progress whenever the loading flag changes
        if (isLoading != state.isLoadingToChangeSelectedDay) {
            // For example, a group time click turns loading on and adds UpdateProgress(true). The
            // AvailabilityResult that follows clears it and adds UpdateProgress(false). An update
            // that leaves the flag alone adds nothing.
            result = nextWithEffects(
                result.state,
                result.effects + BookingFlowEffects.SendToolbarInput(
                    BookingFlow.ToolbarInput.UpdateProgress(isLoading),
                ) { d: Deps -> SendToolbarProgressUpdateInputs(d) },
            )
        }
        result
    },
    deps,
    savedStateHandle,
) {

    // OnViewCreated is dispatched after super.startRuntime(), so the toolbar title and the
    // current-screen update are sent again.
    override fun startRuntime() {
        super.startRuntime()
        dispatch(OnViewCreated)
    }
}
