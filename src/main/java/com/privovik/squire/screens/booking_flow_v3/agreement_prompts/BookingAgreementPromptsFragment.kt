/*
 * A bottom sheet that walks the user through booking agreement prompts one at a time. On each
 * state, renderAndLog2 compares the prompts with the ones it last built views for. It adds or
 * removes one view per prompt in the agreements container, keeps one checkbox row per prompt and
 * rebuilds one button row per prompt. It then shows the current prompt: by a swipe animation when
 * it moves from an earlier index, or by setting visibility directly. Button clicks and closing
 * send messages back to the view model.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.text.bold
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.privovik.common.viewBoundVar
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.context
import com.privovik.common.utils.removeFromParent
import com.privovik.common.utils.toTimeText
import com.privovik.common.utils.viewBindingFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import androidx.core.os.bundleOf
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentAgreementPromptsBinding
import com.privovik.squire.databinding.ItemAgreementCheckboxesBinding
import com.privovik.squire.databinding.ItemAgreementPromptButtonsBinding
import com.privovik.squire.databinding.ItemAgreementPromptCancellationPolicyDynamicBinding
import com.privovik.squire.databinding.ItemAgreementPromptConsentEmailBinding
import com.privovik.squire.databinding.ItemAgreementPromptConsentPhoneBinding
import com.privovik.squire.databinding.ItemAgreementPromptMinimumAgeBinding
import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.BookingAgreementPrompts.Deps
import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.BookingAgreementPrompts.Msg
import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.BookingAgreementPrompts.State
import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.data.BookingAgreementPromptsArgs
import com.privovik.squire.screens.booking_flow_v3.booking.data.AgreementPrompt
import com.privovik.squireui.utils.awaitAnimatorEnd
import com.privovik.squirecutzconnect.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import toothpick.config.Module
import java.time.ZonedDateTime
import java.util.Date
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.withSign

class BookingAgreementPromptsFragment : BottomSheetFragment<State, Msg, Deps>(
    layoutRes = R.layout.fragment_agreement_prompts
) {

    companion object {
        /**
         * The args go into the fragment's arguments bundle under the same text as the promptsArgs
         * property name. bundleOf only accepts values a Bundle can hold, so the args type must be
         * one of those.
         */
        fun newInstance(args: BookingAgreementPromptsArgs) = BookingAgreementPromptsFragment().apply {
            arguments = bundleOf("promptsArgs" to args)
        }
    }

    /**
     * The getter builds a new array and module on each access, and each module is given this
     * fragment.
     */
    override val modules: Array<Module> get() {
        return arrayOf(BookingAgreementPromptsModule(this))
    }

    override fun initBehavior(
        behavior: SquireBottomSheetBehavior<FrameLayout>,
        container: ViewGroup
    ) {
        super.initBehavior(behavior, container)

        val context = container.context
        // This runs after the base setup, so the themed scrim replaces whatever scrim the base
        // behavior set.
        behavior.scrimInfo = ScrimInfo.createThemed(context)
    }

    //region [ View Models, Data, Arguments ]
    //------------------------------------------------------------------------------------

    internal var promptsArgs: BookingAgreementPromptsArgs by FragmentArgumentDelegate()
    /**
     * Unsynchronized lazy access assumes only the main thread reads it. The provider is keyed on
     * this fragment, so the same view model is returned while the fragment's view model store
     * lives.
     */
    override val viewModel: BookingAgreementPromptsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(BookingAgreementPromptsViewModel::class.java)
    }

    //endregion

    //region [ ViewBinding ]
    //------------------------------------------------------------------------------------

    private val binding: FragmentAgreementPromptsBinding by viewBindingFragment(FragmentAgreementPromptsBinding::bind)

    //endregion

    //region [ Initialization ]
    //------------------------------------------------------------------------------------


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close message is sent through onDismiss instead of straight away, so the view
        // model hears of it only once the sheet has been dismissed.
        binding.closeView.setOnClickListener {
            dismiss()
            onDismiss = {
                dispatchMessage(Msg.OnDialogClosed)
            }
        }
    }

//endregion

//region [ Rendering ]
//------------------------------------------------------------------------------------

    private val shownPrompts = ArrayList<AgreementPrompt>()
    /**
     * Index of the prompt currently on screen. Null means nothing is shown yet or the prompts were
     * just rebuilt, and that forces the non-animated path in renderAndLog2.
     */
    private var currentPromptIndex: Int? by viewBoundVar()
    /**
     * The hasPending value last rendered. Together with currentPromptIndex it decides whether the
     * current-item section runs again.
     */
    private var currentHasPending: Boolean? by viewBoundVar(initializer = { false })
    /**
     * The running swipe coroutine. Clearing it through onClear cancels the job, so a pending swipe
     * does not touch views of a destroyed view.
     */
    private var animationJob: Job? by viewBoundVar(onClear = { job -> job?.cancel() })

    /**
     * Renders in two independent stages. The first rebuilds views only when the prompt list
     * differs from shownPrompts. The second updates title, checkmarks and visible child only when
     * the index or the pending flag changed. Both stages must keep the three containers in the
     * same order as prompts, because children are looked up by prompt index.
     */
    override fun renderAndLog2(state: State) {
        val prompts = state.prompts.map { it.prompt }

        // This is the same list object as shownPrompts, not a copy. It stays valid only until
        // shownPrompts is cleared at the end of the rebuild, and every read of it happens before
        // that.
        val oldPrompts = shownPrompts

        // Uses list equality, so the views are rebuilt only when the prompts differ in content or
        // order.
        if (oldPrompts != prompts) {
            val agreementsContainer = binding.agreements

            // Every child to remove is collected first, while indices still match the old order.
            // Removing inside the loop would shift later children and hit the wrong views. Kept
            // prompts map to null.
            val toRemove = oldPrompts.mapIndexed { index, prompt ->
                val isInPrompts = prompts.contains(prompt)

                if (!isInPrompts) {
                    null
                } else {
                    null
                }.let { if (!isInPrompts) agreementsContainer.getChildAt(index) else it }
            }

            // Only the children of prompts that are gone are detached. Views of prompts that stay
            // keep their state.
            toRemove.forEach {
                if (it != null) {
                    it.removeFromParent()
                }
            }

            // Only prompts that were not shown before get a new view. Each is inserted at its
            // position in the new list, so the container order follows prompts.
            prompts.forEachIndexed { index, prompt ->
                val isInOldPrompts = oldPrompts.contains(prompt)

                if (!isInOldPrompts) {
                    val inflater = layoutInflater

                    when (prompt) {
                        is AgreementPrompt.MinimumAge -> {
                            val itemBinding = ItemAgreementPromptMinimumAgeBinding.inflate(
                                inflater,
                                agreementsContainer,
                                false
                            )
                            val minimumAge = prompt.minimumAge
                            // For a minimum age of 18 this shows "18+".
                            itemBinding.ageText.text = "$minimumAge+"
                            // The plain label is followed by a space and the formatted age value,
                            // which is the only bold part.
                            itemBinding.description.text = SpannableStringBuilder().apply {
                                append(agreementsContainer.context.getString(R.string.agreement_prompts_text_minimum_age))
                                append(" ")
                                bold {
                                    append(
                                        agreementsContainer.context.getString(
                                            R.string.agreement_prompts_text_minimum_age_value,
                                            minimumAge
                                        )
                                    )
                                }
                            }
                            itemBinding.root
                        }
                        is AgreementPrompt.ConsentPhone -> {
                            val itemBinding = ItemAgreementPromptConsentPhoneBinding.inflate(
                                inflater,
                                agreementsContainer,
                                false
                            )
                            // A LinkMovementMethod is needed for link spans in the text to react
                            // to taps.
                            itemBinding.description2.movementMethod = LinkMovementMethod.getInstance()
                            itemBinding.root
                        }
                        is AgreementPrompt.ConsentEmail -> {
                            val itemBinding = ItemAgreementPromptConsentEmailBinding.inflate(
                                inflater,
                                agreementsContainer,
                                false
                            )
                            itemBinding.description2.movementMethod = LinkMovementMethod.getInstance()
                            itemBinding.root
                        }
                        is AgreementPrompt.CancellationPolicy -> {
                            // The dynamic layout is used only when a cancel deadline exists and is
                            // still in the future. A null or past deadline falls back to
                            // inflateCancellationPolicy.
                            val lastCancelTime = prompt.lastCancelTime
                            if (lastCancelTime != null) {
                                val zonedDateTime = lastCancelTime.field

                                // The current time is taken in the deadline's own zone before
                                // comparing. The comparison is on the instant, so the zone only
                                // keeps both values alike.
                                val now = ZonedDateTime.now(zonedDateTime.zone)
                                val isInFuture = zonedDateTime > now
                                if (isInFuture) {
                                    val itemBinding = ItemAgreementPromptCancellationPolicyDynamicBinding.inflate(
                                        inflater,
                                        agreementsContainer,
                                        false
                                    )
                                    // The clock text always shows. The AM/PM part below is shown
                                    // only when the device is not set to 24-hour time.
                                    itemBinding.timeClockTextView.text =
                                        lastCancelTime.toTimeText(1).resolve(agreementsContainer.context)
                                    itemBinding.timeAmPmTextView.apply {
                                        text = Text.TemporalText(
                                            lastCancelTime,
                                            R.string.agreement_prompts_cancellation_policy_am_pm_format
                                        ).resolve(agreementsContainer.context)
                                        visibility = if (!DateFormat.is24HourFormat(this.context)) {
                                            View.VISIBLE
                                        } else {
                                            View.GONE
                                        }
                                    }

                                    // Whether to use the daylight name depends on lastCancelTime,
                                    // not on the current moment.
                                    val timeZone = TimeZone.getTimeZone(zonedDateTime.zone.id)
                                    val timeZoneName =
                                        timeZone.getDisplayName(
                                            timeZone.inDaylightTime(Date.from(zonedDateTime.toInstant())),
                                            TimeZone.SHORT
                                        )
                                    itemBinding.timeZoneTextView.text =
                                        Text.PlainText(timeZoneName).resolve(agreementsContainer.context)
                                    itemBinding.timeMonthDayTextView.text = Text.TemporalText(
                                        lastCancelTime,
                                        R.string.agreement_prompts_cancellation_policy_day_month_format
                                    ).resolve(agreementsContainer.context)

                                    // These parts are inserted into the description and shown in bold
                                    val boldArgs = listOf(
                                        lastCancelTime.toTimeText(8),
                                        Text.PlainText(timeZoneName),
                                        Text.TemporalText(
                                            lastCancelTime,
                                            R.string.agreement_prompts_cancellation_policy_day_month_year_format
                                        ),
                                    ).map { it.resolveString(agreementsContainer.context) }
                                    // The three bold strings are resolved first, so the same exact
                                    // text is formatted into the description and searched for when
                                    // bolding.
                                    val description = Text.ResText(
                                        R.string.agreement_prompts_text_cancellation_policy_dynamic,
                                        boldArgs
                                    ).resolve(agreementsContainer.context)
                                    // Each string's first occurrence in the description is found
                                    // with indexOf and made bold. A later repeat of the same text
                                    // stays plain.
                                    itemBinding.description.text = SpannableStringBuilder(description).apply {
                                        boldArgs.forEach { arg ->
                                            val start = description.indexOf(arg)
                                            setSpan(
                                                StyleSpan(Typeface.BOLD),
                                                start,
                                                arg.length + start,
                                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                            )
                                        }
                                    }
                                    itemBinding.root
                                } else {
                                    inflateCancellationPolicy(inflater, agreementsContainer, true)
                                }
                            } else {
                                inflateCancellationPolicy(inflater, agreementsContainer, true)
                            }
                        }
                    }.also {
                        // Inserts the view at the prompt's index in the new list. Kept views sit
                        // before it, so the positions line up.
                        agreementsContainer.addView(it, index)
                    }
                }
            }

            // One checkbox row per prompt. Rows are only added or removed, never rebuilt, so
            // existing rows keep their views.
            val requiredCheckboxes = prompts.size
            val actualCheckboxes = binding.checkboxes
            // Surplus rows are taken from the start of the container. For example, 5 rows and 3
            // prompts removes the first 2, and 2 rows and 3 prompts appends 1.
            if (actualCheckboxes.childCount != requiredCheckboxes) {
                //remove the ones above the required amount
                actualCheckboxes.children
                    .take(max(0, actualCheckboxes.childCount - requiredCheckboxes))
                    .toList()
                    .forEach { view ->
                        view.removeFromParent()
                    }

                //add the checkboxes until the required amount
                val addCount = max(0, requiredCheckboxes - actualCheckboxes.childCount)
                for (i in 0 until addCount) {
                    val view = layoutInflater.inflate(
                        R.layout.item_agreement_checkboxes,
                        actualCheckboxes,
                        false
                    )
                    actualCheckboxes.addView(ItemAgreementCheckboxesBinding.bind(view).root)
                }
            }

            val buttonsContainer = binding.actionButtons
            // The button rows are rebuilt whenever the prompts change.
            // Each row captures its own prompt for the click messages.
            if (buttonsContainer.childCount != prompts.size || oldPrompts != prompts) {
                buttonsContainer.removeAllViews()

                // Minimum age and cancellation policy get only an agree button. Phone and email
                // consent also get a skip button.
                prompts.forEach { prompt ->
                    val allButtons = when (prompt) {
                        is AgreementPrompt.MinimumAge,
                        is AgreementPrompt.CancellationPolicy -> {
                            ActionButtons(
                                agreeButton = Text.ResText(R.string.agreement_prompts_agree_confirmation)
                            )
                        }
                        is AgreementPrompt.ConsentPhone,
                        is AgreementPrompt.ConsentEmail -> {
                            ActionButtons(
                                agreeButton = Text.ResText(R.string.agreement_prompts_yes_confirmation),
                                skipButton = Text.ResText(R.string.agreement_prompts_skip_confirmation)
                            )
                        }
                    }

                    val buttonsBinding = ItemAgreementPromptButtonsBinding.inflate(
                        layoutInflater,
                        buttonsContainer,
                        false
                    )
                    val primary = buttonsBinding.agree
                    val secondary = buttonsBinding.skip

                    primary.text = allButtons.agreeButton.resolve(primary.context)
                    // The lambda captures the prompt itself, not an index, so the message names
                    // the prompt this row was built for.
                    primary.setOnClickListener {
                        dispatchMessage(Msg.OnPromptAgreed(prompt))
                    }

                    val skipButton = allButtons.skipButton
                    // With no skip label the text is null and the button is hidden below. Its
                    // click listener is still set.
                    secondary.text = skipButton?.resolve(secondary.context)
                    secondary.setOnClickListener {
                        dispatchMessage(Msg.OnPromptSkipped(prompt))
                    }
                    secondary.visibility = if (skipButton != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    buttonsContainer.addView(buttonsBinding.root)
                }
            }

            // Records the prompts these views now represent. The next render compares against this
            // list.
            shownPrompts.apply {
                clear()
                addAll(prompts)
            }

            // Clearing the index makes the second stage run and take the direct, non-animated path
            // for the rebuilt views.
            currentPromptIndex = null
        }

        val currentIndex = currentPromptIndex
        val hasPending = state.hasPending
        val newIndex = state.currentIndex
        // Runs on the first render, after a rebuild, when the index moves, or when the pending
        // flag flips. Otherwise the screen is left as it is.
        if (currentIndex == null || currentIndex != newIndex || currentHasPending != hasPending) {
            val previous = currentPromptIndex
            // With 3 prompts, newIndex 1 and hasPending true, this gives approved, current,
            // unapproved. With hasPending false, every row shows approved.
            val images = state.allPrompts.indices.map { index ->
                if (!hasPending) {
                    Image.ResImage(R.drawable.ic_prompts_approved)
                } else if (index < newIndex) {
                    Image.ResImage(R.drawable.ic_prompts_approved)
                } else if (index == newIndex) {
                    Image.ResImage(R.drawable.ic_prompts_current)
                } else {
                    Image.ResImage(R.drawable.ic_prompts_unapproved)
                }
            }
            // newIndex must be a valid index into prompts, or this throws
            // IndexOutOfBoundsException.
            val new = prompts[newIndex]
            val titleText = when (new) {
                is AgreementPrompt.CancellationPolicy -> {
                    Text.ResText(R.string.agreement_prompts_title_cancellation_policy)
                }
                is AgreementPrompt.MinimumAge -> {
                    Text.ResText(R.string.agreement_prompts_title_minimum_age, listOf(new.minimumAge))
                }
                is AgreementPrompt.ConsentPhone -> {
                    Text.ResText(R.string.agreement_prompts_title_keep_in_touch, listOf(new.shopName))
                }
                is AgreementPrompt.ConsentEmail -> {
                    Text.ResText(R.string.agreement_prompts_title_keep_in_touch, listOf(new.shopName))
                }
            }.resolve(binding.context)
            // The swipe runs only from a known earlier index that still names an existing child.
            // Otherwise the new state is shown at once.
            if (previous != null && previous >= 0 && previous < binding.agreements.childCount) {
                val current = animationJob
                // The old job is read before the new one is assigned. It is then cancelled inside
                // the new coroutine, so at most one swipe keeps running.
                animationJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    current?.cancel()

                    binding.title.apply {
                        text = titleText
                        animate()
                            .alpha(1f)
                            .setDuration(160)
                            .setStartDelay(160)
                    }
                    // In this path only the first image of each row is updated. Its visibility is
                    // left as the direct path set it.
                    binding.checkboxes.children.forEachIndexed { index, child ->
                        val itemBinding = ItemAgreementCheckboxesBinding.bind(child)
                        itemBinding.firstImageView.setImageDrawable(
                            images[index].resolve(itemBinding.context)
                        )
                    }
                    // The two calls run one after the other: the button rows swipe only after the
                    // agreement views have finished.
                    animateChildrenSwipe(this, binding.agreements, previous, newIndex)
                    animateChildrenSwipe(this, binding.actionButtons, previous, newIndex)
                    // This is dispatched once both swipes have finished, and launchWhenStarted
                    // holds the coroutine back until the view lifecycle is at least STARTED.
                    dispatchMessage(Msg.CurrentItemSwitchAnimationFinished)
                }
            } else {
                // Stops any running swipe so it cannot later override the visibility and alpha set
                // here.
                animationJob?.cancel()

                binding.title.text = titleText
                // Only the current prompt's view is visible and opaque. The rest are GONE with
                // alpha 0, which the swipe animation later raises again.
                binding.agreements.children.forEachIndexed { index, child ->
                    child.visibility = if (index == newIndex) View.VISIBLE else View.GONE
                    child.alpha = if (index == newIndex) 1f else 0f
                }
                // The second image is hidden in every row. Only the first image carries the
                // approved, current or unapproved icon.
                binding.checkboxes.children.forEachIndexed { index, child ->
                    val itemBinding = ItemAgreementCheckboxesBinding.bind(child)

                    itemBinding.firstImageView.visibility = View.VISIBLE
                    itemBinding.firstImageView.setImageDrawable(
                        images[index].resolve(itemBinding.context)
                    )
                    itemBinding.secondImageView.visibility = View.GONE
                }
                // Button rows follow the same rule as the agreement views, so only the current
                // prompt's buttons can be tapped.
                binding.actionButtons.children.forEachIndexed { index, child ->
                    child.visibility = if (index == newIndex) View.VISIBLE else View.GONE
                    child.alpha = if (index == newIndex) 1f else 0f
                }
                // In this path the finished message is sent straight away, since there is no
                // animation to wait for.
                dispatchMessage(Msg.CurrentItemSwitchAnimationFinished)
            }
            // Stored after both paths, so a repeat of the same index and pending flag skips this
            // whole section.
            currentPromptIndex = newIndex
            currentHasPending = hasPending
        }

        // The close message is dispatched from onDismiss, once the dismissal has happened.
        if (state.shouldDismiss) {
            // This runs on every render in which shouldDismiss is set, not only the first.
            dismiss()
            onDismiss = {
                dispatchMessage(Msg.OnDialogClosed)
            }
        }
    }

//endregion

//region [ Animation ]
//------------------------------------------------------------------------------------

    private suspend fun animateChildAlpha(
        view: View,
        to: Float,
        duration: Long,
        delay: Long
    ): ObjectAnimator {
        // Animates from the view's current alpha to the target. The view is made visible when the
        // animator starts, so a view that was GONE can fade in. The call then suspends in
        // awaitAnimatorEnd before returning the animator.
        return ObjectAnimator.ofFloat(view, "alpha", to).apply {
            this.duration = duration
            startDelay = delay
            doOnStart {
                view.isVisible = true
            }
            start()
            awaitAnimatorEnd()
        }
    }

    private suspend fun animateChildTranslation(
        view: View,
        translationX: Float,
        duration: Long
    ): ObjectAnimator {
        // The doOnEnd callback sets the final translation directly, so the view ends at the target
        // value. The call suspends in awaitAnimatorEnd before returning.
        return ObjectAnimator.ofFloat(view, "translationX", translationX).apply {
            this.duration = duration
            doOnEnd {
                view.translationX = translationX
            }
            addListener(AnimateChildTranslationEndListener(translationX, view))
            start()
            awaitAnimatorEnd()
        }
    }

    private suspend fun animateChildSwipe(scope: CoroutineScope, view: View, to: Float, alpha: Float) {
        // Translation and alpha run as two concurrent async children of the given scope, and the
        // swipe completes only after both are awaited. Both use zero duration, and alpha also uses
        // zero delay.
        val translationAnimation = scope.async {
            animateChildTranslation(view, to, 0)
        }
        val alphaAnimation = scope.async {
            animateChildAlpha(view, alpha, 0, 0)
        }
        translationAnimation.await()
        alphaAnimation.await()
    }

    /**
     * Swipes the child at from out and the child at to in, at the same time. Both indices must
     * name existing children. Equal indices return at once, which also keeps withSign from getting
     * a zero sign.
     */
    private suspend fun animateChildrenSwipe(scope: CoroutineScope, viewGroup: FrameLayout, from: Int, to: Int) {
        if (from == to) return

        // The old child moves a full container width against the direction of travel and fades to
        // 0. For a width of 1080, going from 0 to 1 moves it to -1080.
        val fadeAnimation = scope.async {
            animateChildSwipe(
                this,
                viewGroup.getChildAt(from),
                viewGroup.width.toFloat().withSign(from - to),
                0f
            )
        }

        val new = viewGroup.getChildAt(to)
        // The new child starts outside on the side it swipes in from
        new.translationX = viewGroup.width.toFloat().withSign(to - from)

        // For the same example the new child starts at +1080 and slides to 0 while fading to full
        // opacity.
        val showAnimation = scope.async {
            animateChildSwipe(this, new, 0f, 1f)
        }

        // Both are awaited, so the caller continues only after the exit and the entry have both
        // finished.
        fadeAnimation.await()
        showAnimation.await()
    }

//endregion

}

/** The labels of a prompt's buttons; prompts that cannot be skipped have no skip label. */
private class ActionButtons(val agreeButton: Text, val skipButton: Text? = null)
