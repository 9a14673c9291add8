/*
 * Builds one plural label per hour and per stepped minute from the item's ranges, fills the two
 * dropdowns with them, and preselects the labels that match the item's duration. Everything runs
 * inside the view holder's bind block, so it repeats each time an item is bound. Only the hours
 * input receives the title, hint and error. The minutes input receives just its values and enabled
 * state.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.common.utils.setEnabledRecursive
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemInputDurationBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * Binds a [DurationInputListItem] to the hours and minutes dropdown inputs
 * of its view holder.
 */
internal val DurationInputItemDelegateBinder:
        (AdapterDelegateViewBindingViewHolder<DurationInputListItem, ComponentItemInputDurationBinding>) -> Unit = { viewHolder ->
    viewHolder.bind {
        val item = viewHolder.item
        val binding = viewHolder.binding
        val context = viewHolder.context

        val onDropdownItemSelected: ((Any, Any) -> Unit)? = null

        // Both range ends are included. Each value picks its plural form and is also the format
        // argument.
        val hours = (item.hoursStart..item.hoursEnd)
            .map {
                Text.ResPluralText(
                    R.plurals.hours,
                    it.toInt(),
                    listOf(it)
                ).resolve(context)
            }

        // The step counts from minutesStart, so 0..59 with step 15 gives 0, 15, 30 and 45. A step
        // that is not positive makes the step call throw.
        val minutes = (item.minutesStart..item.minutesEnd)
            .step(item.minutesStep)
            .map {
                Text.ResPluralText(
                    R.plurals.minutes,
                    it.toInt(),
                    listOf(it)
                ).resolve(context)
            }

        binding.hoursInput.run {
            setTitle(item.title.resolveString(context))
            item.hourHint?.let(this::setHint)
            item.error?.let { setError(it.resolveString(context)) }
            setDropdownValues(hours)
            setEnabledRecursive(item.isEnabled)
            input.setOnItemClickListener { _, _, position, _ ->
                onDropdownItemSelected?.invoke(item, position)
            }
        }

        binding.minutesInput.run {
            setDropdownValues(minutes)
            setEnabledRecursive(item.isEnabled)
            input.setOnItemClickListener { _, _, position, _ ->
                onDropdownItemSelected?.invoke(item, position)
            }
        }

        item.duration?.let { duration ->
            val hourCount = duration.toHours()
            // A duration under one hour leaves the hours text as it is.
            if (hourCount > 0L) {
                // The list index is the hour count past hoursStart. Passing false sets the text
                // without filtering the dropdown values.
                hours.getOrNull((hourCount - item.hoursStart).toInt())?.let {
                    binding.hoursInput.input.setText(it, false)
                }
            }

            // Keeps only the minutes left after whole hours. For 2h45m with minutesStart 0 and
            // step 15, minuteCount is 45, giving index 3, the "45" label.
            val minuteCount = duration.minusHours(hourCount).toMinutes()
            // A zero duration sets neither field.
            if (hourCount > 0L || minuteCount > 0L) {
                // Minutes are listed in steps, so the index is the minute count past minutesStart
                // divided by the step
                val minuteIndex = (minuteCount - item.minutesStart) / item.minutesStep
                // An index outside the list leaves the text unset.
                minutes.getOrNull(minuteIndex.toInt())?.let {
                    binding.minutesInput.input.setText(it, false)
                }
            }
        }
    }
}
