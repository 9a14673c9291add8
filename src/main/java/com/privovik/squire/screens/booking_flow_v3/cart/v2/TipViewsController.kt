/*
 * Drives a tip picker: bindTipInfo shows or hides a label group and a row of tip views from a
 * TipInfo, and renderTipChanger fills tipsContainer with a "none" view, one view per predefined
 * tip and a custom-amount view. Child views are tagged or counted so later renders reuse them
 * instead of rebuilding the row. Clicks leave through onTipSelected, and focus of the custom view
 * leaves through onCustomTipViewFocused. While the custom view is focused, onFocusChanged hides
 * the other views and may animate this with a one-shot LayoutTransition; when focus leaves, it
 * restores them and renders again.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2

import android.animation.LayoutTransition
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.iterator
import androidx.lifecycle.LifecycleCoroutineScope
import com.privovik.common.utils.setEnabledRecursive
import com.privovik.resources.Text
import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.screens.booking_flow_v3.booking.data.TipInfo
import com.privovik.squire.screens.booking_flow_v3.cart.percentText
import com.privovik.squire.screens.booking_flow_v3.cart.tipLabel
import com.privovik.squire.screens.booking_flow_v3.cart.view.CartV2CustomTipView
import com.privovik.squire.screens.booking_flow_v3.cart.view.CartV2PredefinedTipView
import com.privovik.squire.utils.tooltip.createTooltip
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.awaitOnPreDraw
import com.privovik.squireui.utils.setPercentText
import com.privovik.squireui.utils.setTextOrHide
import com.skydoves.balloon.showAlignBottom
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * cartStyle picks the style resources for every created view, the tooltip text and whether focus
 * changes are animated.
 */
class TipViewsController(
    val context: Context,
    val binding: TipViewBinding,
    val onTipSelected: (Tip?) -> Unit,
    val onCustomTipViewFocused: (Boolean) -> Unit,
    val viewLifecycleScope: LifecycleCoroutineScope,
    val cartStyle: Boolean = true,
) {

    /**
     * The lower and upper bounds, in pixels, applied to each item's computed share of the row
     * width.
     */
    private val minTipWidth = context.resources.getDimensionPixelSize(R.dimen.grid_3_5)
    private val maxTipWidth = context.resources.getDimensionPixelSize(R.dimen.grid_7_5)

    /**
     * The last TipInfo given to bindTipInfo. It is compared with incoming values to skip
     * rebinding, and the edit button reads it at click time.
     */
    private var tipInfo: TipInfo? = null
        set(value) {
            field = value
        }

    /**
     * Passing null for dimmed leaves the label visibility and the enabled state exactly as they
     * were.
     */
    fun bindTipInfo(
        tipInfo: TipInfo?,
        expanded: Boolean,
        dimmed: Boolean?,
    ) {

        binding.run {
            if (tipInfo != null) {
                val selectedTip = tipInfo.selectedTip

                if (expanded) {
                    // The label and row are rebound when the TipInfo differs from the stored one
                    // or the row is hidden, so an equal TipInfo does not rebuild a visible row.
                    if (this@TipViewsController.tipInfo != tipInfo || !tipsContainer.isVisible) {
                        bindTipLabel(selectedTip)
                        renderTipChanger(tipInfo)
                    }
                } else {
                    // When collapsed, the label is rebound only for a changed TipInfo, but the row
                    // is hidden every time.
                    if (this@TipViewsController.tipInfo != tipInfo) {
                        bindTipLabel(selectedTip)
                    }
                    tipsContainer.isVisible = false
                }
                // Stored only after the comparisons above, so they always see the previous value.
                this@TipViewsController.tipInfo = tipInfo
            } else {
                // A null TipInfo reports the custom view as unfocused, hides the label group and
                // the row, and drops any pending transition.
                onCustomTipViewFocused(false)
                tipLabelGroup.isVisible = false
                tipsContainer.isVisible = false
                tipsContainer.layoutTransition = null
                this@TipViewsController.tipInfo = null
            }

            // Dimming hides only tipLabel, not the whole group, and disables every view under
            // root.
            if (dimmed == true) {
                tipLabel.isVisible = false
                root.setEnabledRecursive(false)
            } else if (dimmed == false) {
                tipLabel.isVisible = true
                root.setEnabledRecursive(true)
            }
        }
    }

    /**
     * The work runs in a coroutine on viewLifecycleScope, so it happens after this call returns
     * and stops with the view lifecycle.
     */
    private fun renderTipChanger(tipInfo: TipInfo) {
        binding.run {
            tipsContainer.isVisible = true

            viewLifecycleScope.launch {
                // This might be 0 the first time we call this function
                // So wait that a view has been measured
                if (tipsContainer.measuredWidth == 0) {
                    // Suspends until the next pre-draw, by which time the container has a measured
                    // width.
                    tipsContainer.awaitOnPreDraw()
                }

                val selectedTip = tipInfo.selectedTip

                val predefinedTips = tipInfo.predefinedTips

                val predefinedTipsSize = predefinedTips.size

                // Width shared by the "none" view, the predefined tips and the custom tip view
                val itemWidth = tipsContainer.measuredWidth.let { containerSize ->
                    if (containerSize == 0) {
                        Timber.e("containerSize == 0, this should not happen, measure pass should have happened")
                        return@let 0
                    }

                    val totalHorizontalPadding = tipsContainer.paddingLeft + tipsContainer.paddingRight

                    // The row has predefined tips plus two slots. For example, a width of 400 with
                    // 16 padding on each side and 3 tips gives 368 / 5 = 73 by integer division,
                    // which is then clamped between minTipWidth and maxTipWidth.
                    val maxItemWidth =
                        ((containerSize - totalHorizontalPadding) / (1 + predefinedTipsSize + 1)).coerceAtMost(
                            maxTipWidth
                        )

                    maxItemWidth.coerceAtLeast(minTipWidth)
                }

                // Happens only when the container is still unmeasured, and the row is then left
                // untouched.
                if (itemWidth == 0) {
                    Timber.e("predefinedTipsSize was 0, should not happen because we use awaitOnPreDraw.")
                    return@launch
                }

                // The "none" view is always the first child
                val noneTipView = if (tipsContainer.children.any { view -> view.tag == "NoneTipView" }) {
                    // The lookup checks every child, but the view is taken from index 0. This
                    // works because the none view is added before anything else.
                    tipsContainer.getChildAt(0) as CartV2PredefinedTipView
                } else {
                    CartV2PredefinedTipView(
                        context = tipsContainer.context,
                        defStyleRes = if (cartStyle) R.style.PredefinedTipViewCartStyle else R.style.PredefinedTipViewThankYouStyle
                    ).also { view ->
                        tipsContainer.addView(
                            view,
                            LinearLayout.LayoutParams(
                                itemWidth,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                1.2f
                            )
                        )
                        view.binding.percentage.text = Text.ResText(R.string.tips_none)
                            .resolve(tipsContainer.context)
                        // The tag lets later renders find this view and avoid adding a second one.
                        view.tag = "NoneTipView"
                    }
                }

                // The custom tip view is always the last child
                val customTipView = if (tipsContainer.children.any { view -> view.tag == "CustomTipView" }) {
                    // Taken from the last index, because predefined views are always inserted
                    // before this one.
                    tipsContainer.getChildAt(tipsContainer.childCount - 1) as CartV2CustomTipView
                } else {
                    CartV2CustomTipView(
                        context = tipsContainer.context,
                        defStyleRes = if (cartStyle) R.style.CustomTipViewCartStyle else R.style.CustomTipViewThankYouStyle
                    ).also { view ->
                        tipsContainer.addView(
                            view,
                            LinearLayout.LayoutParams(
                                itemWidth,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                1.2f
                            )
                        )
                        view.tag = "CustomTipView"
                    }
                }

                // Predefined views are reused only when the child count equals the tip count plus
                // the two fixed views. On a first render with 3 tips there are 2 children, so
                // removeViews(1, 0) removes nothing and 3 new views are inserted at childCount -
                // 1, just before the custom view.
                val predefinedTipViews = if (tipsContainer.childCount == predefinedTips.size + 2) {
                    tipsContainer.children.drop(
                        1
                    ).take(predefinedTips.size).map { it as CartV2PredefinedTipView }.toList()
                } else {
                    tipsContainer.removeViews(1, tipsContainer.childCount - 2)

                    predefinedTips.map {
                        CartV2PredefinedTipView(
                            context = tipsContainer.context,
                            defStyleRes = if (cartStyle) R.style.PredefinedTipViewCartStyle else R.style.PredefinedTipViewThankYouStyle
                        ).also { tipView ->
                            tipsContainer.addView(
                                tipView,
                                tipsContainer.childCount - 1,
                                LinearLayout.LayoutParams(
                                    itemWidth,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            )
                        }
                    }
                }

                // zip pairs tips with views in order. Listeners are replaced on every render, so
                // each one holds the current tip.
                predefinedTips.zip(predefinedTipViews).let { pairs ->
                    noneTipView.setTipSelected(selectedTip == null)
                    noneTipView.setOnClickListener {
                        this@TipViewsController.onTipSelected(null)
                    }

                    pairs.forEach { pair ->

                        val tip = pair.first
                        val view = pair.second
                        view.binding.percentage.setPercentText(tip.percentText?.resolve(context))

                        // A predefined view is selected when its percentage equals the selected
                        // tip's, which must itself be Predefined.
                        view.setTipSelected((selectedTip as? Tip.Predefined)?.percentage == tip.percentage)
                        view.setOnClickListener {
                            this@TipViewsController.onTipSelected(tip)
                        }
                    }
                }
                // Captures this TipInfo rather than the stored field, so a later rerender shows
                // the same data.
                val onRerender: () -> Unit = {
                    renderTipChanger(tipInfo)
                }

                // A click while the view is already Focused only restarts editing, without hiding
                // the other views again.
                customTipView.onClick = {
                    val skipLayoutTransition = customTipView.state == CartV2CustomTipView.State.Focused

                    customTipView.startEditing()

                    if (!skipLayoutTransition) {
                        onFocusChanged(customTipView, tipsContainer, true, onRerender)
                    }
                }

                customTipView.onFocusChanged = { isFocused ->
                    onFocusChanged(customTipView, tipsContainer, isFocused, onRerender)
                }

                // A null amount only closes the keyboard. An amount of zero cents becomes a null
                // tip, the same as picking "none". Confirming the custom tip that is already
                // selected closes the keyboard instead of reporting it again.
                customTipView.onConfirmed = { tipAmount ->
                    if (tipAmount == null) {
                        customTipView.hideKeyboard()
                    } else {
                        val newCustomTip = tipAmount.takeIf { it.cents != 0L }?.let { Tip.Custom(it) }

                        if (selectedTip is Tip.Custom && (selectedTip == newCustomTip)) {
                            customTipView.hideKeyboard()
                        } else {
                            this@TipViewsController.onTipSelected(newCustomTip)
                        }
                    }
                }

                val customTip = tipInfo.customTip

                // The keyboard is closed when there is no custom tip, or when its amount differs
                // from the view's initialAmount.
                if (customTip != null) {
                    if (customTip.amount != customTipView.initialAmount) {
                        customTipView.hideKeyboard()
                    }
                } else {
                    customTipView.hideKeyboard()
                }

                customTipView.setAmount(customTip?.amount, tipInfo.currency)
                // percentText is read from a nullable customTip, and a missing value ends up as an
                // empty string.
                customTipView.percent = customTip.percentText?.resolve(tipsContainer.context)?.toString().orEmpty()

                // The custom view is marked selected only when the selected custom tip's amount
                // matches the current custom tip.
                customTipView.setTipSelected(
                    (selectedTip is Tip.Custom
                            && customTip?.amount == selectedTip.amount)
                )
            }
        }
    }

    /**
     * Shows the label group and sets the label text; setTextOrHide hides the label when there is
     * no text. Both click listeners are replaced on every call.
     */
    private fun bindTipLabel(selectedTip: Tip?) {
        binding.run {
            tipLabelGroup.isVisible = true
            tipLabel.setTextOrHide(selectedTip.tipLabel?.resolve(context))
            editTipButton.setOnClickListener {
                // Reads the stored tipInfo when the button is clicked, not when this method runs.
                renderTipChanger(tipInfo!!)
            }
            tooltipButton.setOnClickListener {
                tooltipAnchor.showAlignBottom(createTooltip(context, Text.ResText(if (cartStyle) R.string.tips_tooltip_same_barber else R.string.tips_tooltip_same_barber_thank_you)))
            }
        }
    }

    private fun onFocusChanged(
        customTipView: CartV2CustomTipView,
        tipsContainer: LinearLayout,
        isFocused: Boolean,
        onRerender: () -> Unit
    ) {
        // Only the cart style animates. A transition is created only if none is set, and its
        // listener removes it when it ends, so each later focus change gets a fresh one.
        if (cartStyle) {
            if (binding.tipsContainer.layoutTransition == null) {
                binding.tipsContainer.layoutTransition = LayoutTransition().apply {
                    setAnimateParentHierarchy(false)
                    setDuration(200)
                    addTransitionListener(SimpleLayoutTransitionListener(onEnd = { transition, container, _, _ ->
                        if (container.layoutTransition == transition) {
                            container.layoutTransition = null
                        }
                    }))
                }
            }
        }

        if (isFocused) {
            // If any child is already hidden, the row is already collapsed, so only the focus
            // change is reported.
            for (view in tipsContainer) {
                // Some views are already hidden, so only the focus change is reported
                if (!view.isVisible) {
                    onCustomTipViewFocused(isFocused)
                    return
                }
            }

            // The other views are hidden only when the custom view reports the Focused state.
            if (customTipView.state == CartV2CustomTipView.State.Focused) {
                val customTipViewIndex = tipsContainer.indexOfChild(customTipView)

                tipsContainer.children.forEachIndexed { index, otherView ->
                    if (index != customTipViewIndex) {
                        otherView.isGone = true
                    }
                }
            }
        } else {
            // On losing focus, the first hidden child makes every child visible, clears focus and
            // re-renders once, then the loop stops.
            for (view in tipsContainer) {
                if (view.isGone) {
                    for (otherView in tipsContainer) {
                        otherView.isVisible = true
                    }
                    customTipView.clearFocus()
                    onRerender()
                    break
                }
            }
        }

        // Reached on every path except the early return above, which makes the same report itself.
        onCustomTipViewFocused(isFocused)
    }

    companion object {
        @JvmField
        val INITIAL_INDEX = 0
    }
}
