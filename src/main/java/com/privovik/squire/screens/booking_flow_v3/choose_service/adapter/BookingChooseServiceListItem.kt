/*
 * Row models of the services grid. Each has a uniqueKey that identifies it and a mutable
 * decorations list required by HasDecorations. Service rows use the service id as key, the addons
 * title and category filter their own id, and the loading row its object identity.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import com.privovik.squireui.widgets.SimpleTextItem

/** An entry of the services grid. */
abstract class BookingChooseServiceListItem : SquireUniqueListItem(), HasDecorations {
    /**
     * A var so decorations can be replaced after a row is built; in the data classes it also takes
     * part in equals and hashCode.
     */
    abstract override var decorations: List<Decoration>
}

data class BookingChooseServiceAvailableServiceItem(
    val serviceId: String,
    val title: String,
    val description: String?,
    val duration: Text,
    val cost: Text,
    val isSelected: Boolean,
    val disable: Boolean,
    override var decorations: List<Decoration>,
) : BookingChooseServiceListItem() {
    override val uniqueKey: String get() = serviceId
    val id: String get() = serviceId
}

data class BookingChooseServiceMainServiceItem(
    val serviceId: String,
    val title: String,
    val description: String?,
    val duration: Text,
    val cost: Text,
    val showBookedBadge: Boolean,
    override var decorations: List<Decoration>,
) : BookingChooseServiceListItem() {
    override val uniqueKey: String get() = serviceId
}

data class AddonsTitleItem(val id: String, override var decorations: List<Decoration>) : BookingChooseServiceListItem() {
    override val uniqueKey: String get() = id
}

data class BookingChooseServiceCategoryFilterItem(
    val id: String,
    val selectedCategory: SimpleTextItem,
    override var decorations: List<Decoration>,
) : BookingChooseServiceListItem() {
    override val uniqueKey: String get() = id
}

class BookingChooseServiceLoadingItem : BookingChooseServiceListItem() {
    override var decorations: List<Decoration> = emptyList()
    /**
     * The loading row is not a data class and its key comes from identityHashCode, so two loading
     * rows are equal only if they are the same object.
     */
    override val uniqueKey: String get() = "LOADING_" + System.identityHashCode(this)
}
