/*
 * Turns the choose-service screen state into a UiModel. The model holds category chips, an
 * optional main service item, an optional addons title, an optional category filter row, and a
 * two-column grid of service items or loading placeholders. mapToUiModel builds each row through
 * categoryToTextItem and mapToAvailableServiceItem. It passes the grid rows through
 * applyGridDecorations last, so gap positions follow the filtered order. Grid decorations are
 * appended to each item's own mutable decorations list, so items are changed in place rather than
 * copied.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service.data

import com.privovik.resources.Text
import com.privovik.resources.toPlainText
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.screens.booking_flow_v3.choose_service.BookingChooseService
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.AddonsTitleItem
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.BookingChooseServiceAvailableServiceItem
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.BookingChooseServiceCategoryFilterItem
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.BookingChooseServiceLoadingItem
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.BookingChooseServiceMainServiceItem
import com.privovik.squire.utils.costText
import com.privovik.squire.utils.durationText
import com.privovik.squirecutzconnect.R
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.BookingChooseServiceListItem
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.GapDecoration
import com.privovik.squireui.list.decoration.gap.LeftGap
import com.privovik.squireui.list.decoration.gap.RightGap
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.widgets.SimpleTextItem

object BookingChooseServiceMapper {

    // Lays items out in a two-column grid: inner gaps, outer gaps, then a top gap on each item
    fun applyGridDecorations(items: List<BookingChooseServiceListItem>): List<BookingChooseServiceListItem> {
        // Even indexes form the left column and get a small right gap toward their neighbour. Odd
        // indexes form the right column and get a small left gap.
        val withGapDecorations1 = items
            .asSequence()
            .mapIndexed { index: Int, item: BookingChooseServiceListItem ->
                val newDecorations: List<GapDecoration> = when(index % 2){
                    0 -> listOf(RightGap.GAP_0_75)
                    1 -> listOf(LeftGap.GAP_0_75)
                    else -> listOf(LeftGap.GAP_0_75, RightGap.GAP_0_75)
                }
                // This mutates the passed item, so the caller's items change too, and a second
                // call on the same items would append the gaps again.
                item.decorations = item.decorations + newDecorations
                item
            }.toList()

        // Outer gaps: a wide left gap on the left column and a wide right gap on the right column.
        val withGapDecorations2 = withGapDecorations1
            .asSequence()
            .mapIndexed { index: Int, item: BookingChooseServiceListItem ->
                val newDecorations: List<GapDecoration> = when(index % 2){
                    0 -> listOf(LeftGap.GAP_2)
                    1 -> listOf(RightGap.GAP_2)
                    else -> listOf()
                }
                item.decorations = item.decorations + newDecorations
                item
            }.toList()

        // Example: for items at index 0 and 1, the results are [Right 0.75, Left 2, Top 1.5] and
        // [Left 0.75, Right 2, Top 1.5], after any decorations the items already had.
        val withGapDecorations3 = withGapDecorations2
            .asSequence()
            .map { item: BookingChooseServiceListItem ->
                val newDecorations = listOf(
                    TopGap.GAP_1_5
                )
                item.decorations = item.decorations + newDecorations
                item
            }.toList()

        return withGapDecorations3
    }

    fun mapToUiModel(state: BookingChooseService.State): UiModel{

        // A null category list gives no chips. A chip is marked selected only when it equals the
        // state's selected category.
        val categories = state.categories.orEmpty().map {
            val isSelected = state.selectedCategory == it
            categoryToTextItem(it, isSelected)
        }

        val selectedCategory = categoryToTextItem(category = state.selectedCategory, isSelected = true)

        val selectedServices = mutableListOf<BookingChooseServiceListItem>()
        val hasMultipleServicesAllowed = state.allowsMultipleServices

        // Non-null only when multiple services are allowed, something is already selected, and
        // more than one service exists. It is then the first selected service. Example: selected
        // [A] with services [A, B] gives A's item, while services [A] alone gives null.
        val onlyServiceAvailableAddon = state.services.run {
            if(hasMultipleServicesAllowed && state.selectedServices.isNotEmpty() && this.size > 1)
                state.selectedServices.getOrNull(0)?.let { mapToAvailableServiceItem(it) } else null
        }

        // While loading blocks the screen, eight placeholder items in grid layout replace the
        // service list, and the filter and addons rows are skipped.
        if(state.loading == BookingChooseService.Loading.BLOCKING) {
            val selectedService = onlyServiceAvailableAddon
            val services = applyGridDecorations(List(8){ BookingChooseServiceLoadingItem() })

            return UiModel(
                categories = categories,
                showCategories = categories.size > 1,
                selectedCategory = selectedCategory,
                mainServiceItem = selectedService,
                services = services
            )
        }

        // The first selected service is shown as a main item with its own fixed gaps, ahead of
        // every other row. A null duration or cost becomes empty text.
        if (onlyServiceAvailableAddon != null) {
            val service = state.selectedServices[0]
            val s = BookingChooseServiceMainServiceItem(
                serviceId = service.id,
                title = service.name,
                description = service.description,
                duration = service.durationText() ?: Text.PlainText(""),
                cost = service.costText() ?: Text.PlainText(""),
                showBookedBadge = false,
                decorations = listOf(
                    TopGap.GAP_0_5,
                    LeftGap.GAP_1_5,
                    RightGap(R.dimen.grid_0_25)
                )
            )

            selectedServices += s
        }

        //Add title 'addons' only if there is a list of more than 1 services to add
        if (hasMultipleServicesAllowed && state.selectedServices.isNotEmpty() && state.services.size > 1) {
            selectedServices += AddonsTitleItem("ADDONS_TITLE", emptyList())
        }
        // The filter row is added only if at least one real Category exists. Lists holding only
        // "all" or "uncategorized", or a null list, add nothing.
        state.categories?.filterIsInstance<BookingChooseService.ServiceCategory.Category>()
            ?.run {
                if (isNotEmpty()) {
                    val selectedCategoryItem =
                        categoryToTextItem(category = state.selectedCategory, isSelected = true)
                    selectedServices += BookingChooseServiceCategoryFilterItem(
                        id = "CATEGORY_FILTER",
                        selectedCategory = selectedCategoryItem,
                        decorations = listOf(
                            TopGap.GAP_1,
                            BottomGap.GAP_0_5
                        )
                    )
                }
            }

        // True when multiple services are allowed but only one service exists.
        val onlyOneServiceLeft = (hasMultipleServicesAllowed && state.services.size == 1)

        // The main item's service is removed first. Then the selected category filters the rest:
        // AllCategories keeps everything, Uncategorized keeps services with no category or a
        // matching id, and Category needs a matching category id.
        val availableServices = state.services
            .filter {
                it.id != onlyServiceAvailableAddon?.serviceId // Avoid showing the same service that is already selected and showed
            }
            .filter {
                val category = it.category
                when(val selectedCategory = state.selectedCategory){
                    is BookingChooseService.ServiceCategory.AllCategories -> true
                    is BookingChooseService.ServiceCategory.Uncategorized -> category == null || category.id == selectedCategory.id
                    is BookingChooseService.ServiceCategory.Category  -> category?.id == selectedCategory.id
                }
            }
            .asSequence()
            .map { service ->

            val selectedService = state.selectedServices.firstOrNull { it.id == service.id }

            // The disable flag is true for every item when multiple services are not allowed. When
            // they are allowed, it is true only if exactly one service exists.
            mapToAvailableServiceItem(
                service = service,
                isSelected = selectedService != null,
                onlyOneServiceLeft = !hasMultipleServicesAllowed || onlyOneServiceLeft
            )
        }.toList()

        // Decorating after filtering keeps the two columns aligned with what is actually shown.
        // The main, title and filter rows sit outside this indexing.
        val withGapDecorations = applyGridDecorations(availableServices)

        if(withGapDecorations.isNotEmpty()){
            selectedServices += withGapDecorations
        }

        // Categories show only when the state's list is non-null and has more than one entry, the
        // same outcome as the loading path.
        return UiModel(
            categories = categories,
            showCategories = state.categories?.size?.run { (this > 1) } == true,
            selectedCategory = selectedCategory,
            mainServiceItem = onlyServiceAvailableAddon,
            services = selectedServices
        )

    }

    /**
     * Decorations start empty so that applyGridDecorations can append to them. With the default
     * arguments, as for the main item, the item is neither selected nor disabled.
     */
    fun mapToAvailableServiceItem(service: Service, isSelected: Boolean = false, onlyOneServiceLeft: Boolean = false): BookingChooseServiceAvailableServiceItem {
        return BookingChooseServiceAvailableServiceItem(
            serviceId = service.id,
            title = service.name,
            description = service.description,
            duration = service.durationText() ?: Text.PlainText(""),
            cost = service.costText() ?: Text.PlainText(""),
            isSelected = isSelected,
            disable = onlyOneServiceLeft,
            decorations = listOf()
        )
    }

    /**
     * AllCategories and Uncategorized use fixed string resources, while a real Category shows its
     * own name as plain text. The chip id is always the category's id.
     */
    fun categoryToTextItem(category: BookingChooseService.ServiceCategory, isSelected: Boolean): SimpleTextItem {

        val text = when(category){
            is BookingChooseService.ServiceCategory.AllCategories -> Text.ResText( R.string.all_categories )
            is BookingChooseService.ServiceCategory.Category -> category.category.name.toPlainText()
            is BookingChooseService.ServiceCategory.Uncategorized -> Text.ResText( R.string.choose_service_uncategorized )
        }

        return SimpleTextItem(
            id = category.id,
            text = text,
            selected = isSelected
        )
    }
}
