/*
 * Shows a bottom sheet that lists a booking's taxes and fees. newInstance puts the arguments in
 * the fragment bundle. The argument delegate reads them, and modules binds them for injection,
 * where the view model's dependencies pick them up for its initial state. Each render rebuilds the
 * whole list from state. It always shows a taxes row. When fees are not negative, it also adds a
 * divider, a fees row and a caption.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.core.os.bundleOf
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingProperty
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentBottomSheetListBinding
import com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees.data.TaxesAndFeesArgs
import com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees.data.TaxesAndFeesMapper
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.decoration.divider.TopDivider
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.DecoratedListItem
import com.privovik.squireui.list.delegates.LeftRightTextsListItem
import com.privovik.squireui.list.delegates.TextBlockListItem
import com.privovik.squireui.list.delegates.decoratedItemDelegate
import com.privovik.squireui.list.delegates.leftRightTextsItemDelegate
import com.privovik.squireui.list.delegates.textBlockDelegate
import toothpick.config.Module

/**
 * Fragment for displaying taxes and fees breakdown.
 */
class TaxesAndFeesFragment :
    BottomSheetFragment<TaxesAndFees.State, TaxesAndFees.Msg, TaxesAndFees.Deps>(
        R.layout.fragment_booking_taxes_and_fees,
    ) {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the view model must first be read on a single
     * thread.
     */
    override val viewModel: TaxesAndFeesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[TaxesAndFeesViewModel::class.java]
    }

    /**
     * contentView is force-unwrapped, so binding throws if it is read before the content view
     * exists.
     */
    private val binding by viewBindingProperty { fragment: TaxesAndFeesFragment ->
        FragmentBottomSheetListBinding.bind(fragment.contentView!!)
    }

    /**
     * Reads the value that newInstance stored under the matching "taxesAndFeesArgs" key.
     */
    internal val taxesAndFeesArgs by FragmentArgumentDelegate<TaxesAndFeesArgs>()

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)
        // Adds a themed scrim on top of the base behavior setup.
        behavior.scrimInfo = ScrimInfo.createThemed(container.context)
    }

    override fun applyInsetsToViews() {
        applyDefaultBottomInsets(binding.list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers one delegate for each item type that render can emit: left-right text rows,
        // decoration spacers and text blocks.
        binding.list.setDelegates(
            leftRightTextsItemDelegate(),
            decoratedItemDelegate(),
            textBlockDelegate(null)
        )

        // With no animator, the list swaps items directly when render replaces the full list.
        binding.list.itemAnimator = null

        binding.closeButton.setOnClickListener {
            // Sends the close button through the back dispatcher, so it follows the same dismissal
            // path as system back.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override val modules: Array<Module> get() {
        // A new module is built on each access, and it binds the current argument instance.
        return arrayOf<Module>() + Module().apply {
            bind(TaxesAndFeesArgs::class.java).toInstance(taxesAndFeesArgs)
        }
    }

    override fun TaxesAndFees.State.render() {
        val state = this
        // Item ids stay fixed ("taxes_row", "fees_row", "fees_text"), so repeated renders match
        // the same rows.
        val taxesAndFeesRows = buildList {
            val taxesAndFees = state.taxesAndFeesArgs.priceInformation
            
            // Taxes row
            add(
                LeftRightTextsListItem(
                    id = "taxes_row",
                    left = TaxesAndFeesMapper.toColoredText(Text.ResText(R.string.taxes)),
                    right = TaxesAndFeesMapper.toColoredText(Text.PlainText(taxesAndFees.taxesAmount.format2()))
                )
            )

            val feesAmount = taxesAndFees.feesAmount
            // Zero fees still pass this check. For example, cents = 0 adds the divider, the fees
            // row and the caption, while cents = -1 leaves only the taxes row.
            if (feesAmount.cents >= 0) {
                add(
                    DecoratedListItem(
                        listOf(
                            TopGap.GAP_2,
                            TopDivider.Default,
                            BottomGap.GAP_2
                        )
                    )
                )

                // Fees row
                add(
                    LeftRightTextsListItem(
                        id = "fees_row",
                        left = TaxesAndFeesMapper.toColoredText(Text.ResText(R.string.fee)),
                        right = TaxesAndFeesMapper.toColoredText(Text.PlainText(feesAmount.format2()))
                    )
                )

                // Fee information blurb
                add(
                    TextBlockListItem(
                        id = "fees_text",
                        decorations = listOf(TopGap.GAP_0_75),
                        title = Text.ColoredText(
                            Color.ThemeColor(R.attr.squireColorSecondaryLabel),
                            Text.AppearanceText(
                                R.style.TextAppearance_Squire_Caption,
                                Text.ResText(R.string.taxes_and_fees_fee_info)
                            )
                        )
                    )
                )
            }
        }

        // Replaces the entire list on every render.
        binding.list.setItems(taxesAndFeesRows, null)
    }

    companion object {
        fun newInstance(args: TaxesAndFeesArgs) = TaxesAndFeesFragment().apply {
            // Stores the args in the bundle under the same name as the taxesAndFeesArgs delegate
            // property.
            arguments = bundleOf("taxesAndFeesArgs" to args)
        }
    }
}
