/*
 * Describes a duration input row: its current duration and error, its title and hints, hour and
 * minute ranges with a minute step, and its decorations. The list identifies the row by id alone
 * through uniqueKey. equals, hashCode and toString cover every value, so two items with the same
 * key but any differing field compare unequal.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import java.time.Duration

class DurationInputListItem(
    val id: String,
    val duration: Duration? = null,
    val error: Text? = null,
    val isEnabled: Boolean = true,
    val title: Text = Text.ResText(R.string.duration),
    val hourHint: Text? = Text.ResText(R.string.hours),
    val minutesHint: Text? = Text.ResText(R.string.minutes),
    val hoursStart: Long = 0L,
    val hoursEnd: Long = 24L,
    val minutesStart: Long = 0L,
    val minutesEnd: Long = 59L,
    val minutesStep: Long = 5L,
    decorations: List<Decoration> = emptyList()
) : SquireUniqueListItem(), HasDecorations {
    /**
     * decorations is a var and is part of equals and hashCode, so reassigning it changes the
     * item's hash.
     */
    override var decorations: List<Decoration> = decorations
    override val uniqueKey: String get() = id
    /**
     * Folds each value into h = h * 31 + fieldHash in constructor order, and each null adds 0. For
     * example, a hoursEnd of 24L contributes 24, and an isEnabled of true contributes 1231.
     */
    override fun hashCode(): Int = id.hashCode().times(31)
        .plus(duration?.hashCode() ?: 0)
        .times(31)
        .plus(error?.hashCode() ?: 0)
        .times(31)
        .plus(isEnabled.hashCode())
        .times(31)
        .plus(title.hashCode())
        .times(31)
        .plus(hourHint?.hashCode() ?: 0)
        .times(31)
        .plus(minutesHint?.hashCode() ?: 0)
        .times(31)
        .plus(hoursStart.hashCode())
        .times(31)
        .plus(hoursEnd.hashCode())
        .times(31)
        .plus(minutesStart.hashCode())
        .times(31)
        .plus(minutesEnd.hashCode())
        .times(31)
        .plus(minutesStep.hashCode())
        .times(31)
        .plus(decorations.hashCode())

    /**
     * Compares the same values that hashCode folds in, so equal items always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Items of any other type are never equal, even when they share the same id.
        if (other !is DurationInputListItem) return false

        if (id != other.id) return false
        if (duration != other.duration) return false
        if (error != other.error) return false
        if (isEnabled != other.isEnabled) return false
        if (title != other.title) return false
        if (hourHint != other.hourHint) return false
        if (minutesHint != other.minutesHint) return false
        if (hoursStart != other.hoursStart) return false
        if (hoursEnd != other.hoursEnd) return false
        if (minutesStart != other.minutesStart) return false
        if (minutesEnd != other.minutesEnd) return false
        if (minutesStep != other.minutesStep) return false
        if (decorations != other.decorations) return false

        return true
    }

    override fun toString(): String {
        return "DurationInputListItem(id=$id, duration=$duration, error=$error, isEnabled=$isEnabled, title=$title, hourHint=$hourHint, minutesHint=$minutesHint, hoursStart=$hoursStart, hoursEnd=$hoursEnd, minutesStart=$minutesStart, minutesEnd=$minutesEnd, minutesStep=$minutesStep, decorations=$decorations)"
    }
}
