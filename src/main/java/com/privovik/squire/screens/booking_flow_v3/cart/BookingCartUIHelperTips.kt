/*
 * Builds and refreshes a horizontal row of tip chips: one inflated card per predefined tip,
 * followed by a single CustomTipView that is kept as the last child of tipChangeContainer.
 * renderTipInfo reuses the existing chips when their count still matches, or rebuilds them
 * otherwise. It then binds labels and checked states and wires the click, focus and confirm
 * callbacks, which report choices through dispatchTipSelected. When the custom tip gains focus,
 * the chip just before it is hidden and the row is scrolled to the centre. Losing focus restores
 * all chips and renders again, and hide() resets the row's visibility.
 */
package com.privovik.squire.screens.booking_flow_v3.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.privovik.common.Money
import com.privovik.common.utils.getBindingContext
import com.privovik.resources.Text
import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.databinding.FragmentBookingCartV1Binding
import com.privovik.squire.databinding.ItemBookingCartRowTitleValueBinding
import com.privovik.squire.databinding.ItemBookingCartTipPredefinedBinding
import com.privovik.squire.screens.booking_flow_v3.booking.data.TipInfo
import com.privovik.squire.screens.booking_flow_v3.cart.view.CartNestedScrollView
import com.privovik.squire.screens.booking_flow_v3.cart.view.CustomTipView
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.bindText
import com.google.android.material.card.MaterialCardView

internal class BookingCartUIHelperTips(
	binding: FragmentBookingCartV1Binding,
	val dispatchTipSelected: (Tip?) -> Unit,
	val bindTipRow: (ItemBookingCartRowTitleValueBinding, Text?, Text?) -> Unit,
	private val dispatchCartHideStateChange: ((Boolean) -> Unit)
) {

	val nestedScrollView: CartNestedScrollView = binding.nestedScrollView
	val tipInfoContainer: ItemBookingCartRowTitleValueBinding = binding.tipInfoContainer
	val tipChangeContainer: LinearLayout = binding.tipChangeContainer
	var tipInfo: TipInfo? = null

	/**
	 * Pixel sizes are read once at construction: grid1 is the gap after each chip, and grid3_5 and
	 * grid7_5 are the lower and upper bounds for chip width.
	 */
	private val grid1Size = binding.getBindingContext().resources.getDimensionPixelSize(R.dimen.grid_1)
	private val grid3_5Size = binding.getBindingContext().resources.getDimensionPixelSize(R.dimen.grid_3_5)
	private val grid7_5Size = binding.getBindingContext().resources.getDimensionPixelSize(R.dimen.grid_7_5)

	fun renderTipInfo(info: TipInfo) {
		val selection = (info.selectedTip)
		val container = tipChangeContainer
		
		container.isVisible = true
		val customTipView: CustomTipView

		// The custom view is created only on the first render and always sits last, so later
		// renders fetch it from the last index; any other view placed last would fail this cast.
		if (container.childCount == 0) {
			customTipView = CustomTipView(container.context)
			container.addView(
				customTipView,
				LinearLayout.LayoutParams(
					0,
					ViewGroup.LayoutParams.MATCH_PARENT,
					1f
				)
			)
		} else {
			customTipView = container.getChildAt(container.childCount - 1) as CustomTipView
		}

		// Chips are reused only when the child count equals the predefined tips plus the custom
		// view (for example, 3 tips and 4 children); only the counts are compared, and labels are
		// rebound below either way.
		val childBindings =
			if (container.childCount == info.predefinedTips.size + 1) {
				container.children.take(info.predefinedTips.count()).map { ItemBookingCartTipPredefinedBinding.bind(it) }.toList()
			} else {
				// Every chip before the custom view is removed, leaving the custom view as the
				// only child.
				container.removeViews(0, container.childCount - 1)

				val size = info.predefinedTips.count()
				// An unmeasured container reports 0, so the width falls back to the screen width
				// minus a grid_2 margin on each side.
				val w = container.measuredWidth.takeIf { it != 0 } ?: run {
					val res = container.resources
					res.displayMetrics.widthPixels - res.getDimensionPixelSize(R.dimen.grid_2) * 2
				}
				// Worked example with w=1000, grid1=8 and 3 tips: (1000 - 24) / 5 = 195, which is
				// then clamped between grid3_5 and grid7_5.
				val preferredWidth =
					((w - grid1Size * size) / (size + 2)).coerceAtMost(grid7_5Size).coerceAtLeast(grid3_5Size)
				val inflater = LayoutInflater.from(container.context)
				info.predefinedTips.map { predefinedTip ->
					val binding = ItemBookingCartTipPredefinedBinding.bind(
						inflater.inflate(
							R.layout.item_booking_cart_tip_predefined,
							container,
							false
						)
					)
					// Each chip is inserted at childCount - 1, so it lands before the custom view
					// and the chips keep the order of predefinedTips.
					container.addView(
						binding.root,
						container.childCount - 1,
						LinearLayout.LayoutParams(
							preferredWidth,
							ViewGroup.LayoutParams.MATCH_PARENT
						).apply {
							marginEnd = grid1Size
						}
					)
					binding
				}
			}

		// Bindings are paired with tips by index; both branches yield exactly predefinedTips.size
		// bindings.
		childBindings.mapIndexed { index, childBinding -> info.predefinedTips[index] to childBinding }.forEach { (predefinedTip, childBinding) ->
			childBinding.percentage.bindText(predefinedTip.toLabel())

			childBinding.root.apply {
				val shouldBeChecked = predefinedTip == selection
				// The view is enabled temporarily so the checkable and checked flags are applied
				// even while it is disabled, and then its previous enabled state is restored.
				val shouldBeEnabled = isEnabled

				isEnabled = true
				isCheckable = true
				isChecked = shouldBeChecked

				isEnabled = shouldBeEnabled
			}

			childBinding.root.setOnClickListener(
				PredefinedTipClickListener(
					customTipView,
					this,
					info,
					predefinedTip
				)
			)
		}

		// Every tap focuses the input, but focus handling runs only when the view was not already
		// Focused, so repeated taps do not repeat the collapse and scroll.
		customTipView.onClick = {
			val shouldBeFocused = customTipView.state != CustomTipView.State.Focused
			customTipView.focusInput()
			if (shouldBeFocused) {
				onCustomTipFocusChanged(
					tips = this,
					customTipView = customTipView,
					container = container,
					isFocused = true,
					reApply = { renderTipInfo(info) }
				)
			}
		}
		// reApply renders again with the info captured by this render, not the tipInfo field.
		customTipView.onFocusChanged = { isFocused: Boolean ->
			onCustomTipFocusChanged(
				tips = this,
				customTipView = customTipView,
				container = container,
				isFocused = isFocused,
				reApply = {
					renderTipInfo(info)
				}
			)
		}

		// A null amount only closes the keyboard. A zero amount becomes a null tip, which is
		// dispatched to clear the selection. An amount equal to the currently selected custom tip
		// only closes the keyboard, without dispatching.
		customTipView.onConfirmed = { money: Money? ->
			if (money == null) {
				customTipView.hideKeyboard()
			} else {
				val customTip = money.takeIf { it.cents != 0L }?.let { Tip.Custom(it) }
				if (selection is Tip.Custom && selection == customTip) {
					customTipView.hideKeyboard()
				} else {
					dispatchTipSelected(
						customTip
					)
				}
			}
		}

		// The keyboard is hidden when there is no custom tip or when its amount differs from the
		// view's initial amount.
		val customTip = info.customTip
		// ensuring we have proper state of the custom tip view.
		if (customTip != null) {
			if (customTip.amount != customTipView.getInitialAmount()) {
				customTipView.hideKeyboard()
			}
		} else {
			customTipView.hideKeyboard()
		}

		customTipView.bind(customTip?.amount, info.currency)
		// Falls back to an empty string when there is no custom tip or its label is null.
		customTipView.percent = customTip.toLabel()?.resolve(container.context)?.toString() ?: ""
		customTipView.apply {
			// Checked only when the selection is a custom tip with the same amount as
			// info.customTip.
			val shouldBeChecked = selection is Tip.Custom && (customTip?.amount == selection.amount)
			val shouldBeEnabled = isEnabled

			isEnabled = true
			isCheckable = true
			isChecked = shouldBeChecked

			isEnabled = shouldBeEnabled
		}
	}

	fun hide() {
		// Reports false for the hide state, the same value that losing custom-tip focus sends.
		dispatchCartHideStateChange(false)
		tipInfoContainer.root.isVisible = false
		tipChangeContainer.isVisible = false
		tipChangeContainer.layoutTransition = null
		tipInfo = null
	}

	companion object {
		/**
		 * Shared by the custom view's click and focus callbacks; tips supplies the scroll view,
		 * the container and the hide-state callback.
		 */
		private fun onCustomTipFocusChanged(
			tips: BookingCartUIHelperTips,
			customTipView: CustomTipView,
			container: LinearLayout,
			isFocused: Boolean,
			reApply: () -> Unit
		) {
			// Collapsing runs only when no chip is hidden yet and the view is actually Focused. It
			// unchecks every other chip and hides the one just before the custom view; with 3
			// chips and the custom view at index 3, index 2 is hidden.
			if (isFocused) {
				if (
					container.children.all {
						it.isVisible
					}
				) {
					if (customTipView.state == CustomTipView.State.Focused) {
						val customTipViewIndex = container.indexOfChild(customTipView)
						container.children.forEachIndexed { index, view ->
							if (index != customTipViewIndex) {
								(view as MaterialCardView).isChecked = false
							}
							if (index == customTipViewIndex - 1) {
								view.isVisible = false
							}
						}
					}
				}
			} else {
				// This only acts when a chip was hidden: it shows all chips, clears focus and
				// renders again to restore their checked states.
				if (container.children.any { it.isGone }) {
					container.children.forEach {
						it.isVisible = true
					}
					customTipView.clearFocus()
					reApply()
				}
			}

			// Scrolls so the midpoint of the tip row meets the middle of the scroll view. For
			// example, with top 800, bottom 1000, height 1200 and scrollY 100: dy = -100 + (1800 -
			// 1200) / 2 = 200, so scrollY ends at 300. Horizontal scroll returns to 0.
			if (isFocused) {
				// centering the tip container in the scroll view
				tips.nestedScrollView
					.smoothScrollBy(
						-tips.nestedScrollView.scrollX + 0,
						-tips.nestedScrollView.scrollY + ((tips.tipChangeContainer.bottom + tips.tipChangeContainer.top) -
								tips.nestedScrollView.height) / 2
					)
			}
			// Runs on every call, passing true on focus and false on blur.
			tips.dispatchCartHideStateChange(isFocused)
		}
	}
}
