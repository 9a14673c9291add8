/*
 * Holds one appointment review row for a list: the id doubles as the unique key, the review info
 * supplies the content, and the decorations list can be reassigned later. Equality, hash and text
 * form all cover the same three properties, so two items match only when their id, info and
 * decorations all match.
 */
package com.privovik.squire.screens.appt_reviews.main.adapter

import com.privovik.squire.screens.appt_reviews.main.data.ApptReviewInfo
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

class ApptReviewListItem(
    val id: String,
    val apptReviewInfo: ApptReviewInfo,
    override var decorations: List<Decoration> = emptyList()
) : SquireUniqueListItem(), HasDecorations {
    /**
     * The key is copied from id at construction, so reassigning decorations never changes it.
     */
    override val uniqueKey: String = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApptReviewListItem) return false

        if (id != other.id) return false
        if (apptReviewInfo != other.apptReviewInfo) return false
        // Decorations count toward equality, so the same review with different decorations is a
        // different item.
        if (decorations != other.decorations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + apptReviewInfo.hashCode()
        result = 31 * result + decorations.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApptReviewListItem(id=$id, apptReviewInfo=$apptReviewInfo, decorations=$decorations)"
    }
}
