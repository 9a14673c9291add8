package com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data

import android.view.LayoutInflater
import com.privovik.common.utils.setEnabledRecursive
import com.privovik.squire.databinding.ItemOutlinedCardInputBinding
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import com.stripe.android.model.CardParams
import sm.b_2
import sm.c_2
import sm.u
import sm.v
import sm.y

/**
 * Builds the card-input list delegate from four lambdas: binding inflation, a type check that
 * accepts only EditableCardInputListItem, per-holder setup of listeners and binding, and an
 * inflater taken from the parent's context.
 */
fun createOutlinedCardInputDelegate(
    onCardValid: (CardParams?) -> Unit
): c_2<EditableCardInputListItem, Any, ItemOutlinedCardInputBinding> =
    c_2<EditableCardInputListItem, Any, ItemOutlinedCardInputBinding>(
        { inflater, root -> ItemOutlinedCardInputBinding.inflate(inflater, root, false) },
        { item, _, _ -> item is EditableCardInputListItem },
        {
            val holder: b_2<EditableCardInputListItem, ItemOutlinedCardInputBinding> = this

            // The root's selected state follows the card input's focus, becoming true on focus and
            // false on losing it.
            holder.u.squireCardInput.setOnInputFocusChanged { hasFocus ->
                holder.u.root.isSelected = hasFocus
            }

            holder.u.squireCardInput.setCardValidListener {
                // Each time the valid listener fires, the input's current CardParams (which may be
                // null) is passed to onCardValid.
                onCardValid(holder.u.squireCardInput.getInputValue())
            }

            holder.u { payload: List<Any> ->
                val change = if (payload.isNotEmpty()) payload[0] as ItemChange else null

                // Prefill the card input when the item carries card data
                if (holder.v().forcedStripeCardInfo != null) {
                    // The non-null assertion relies on the null check just above.
                    val info = holder.v().forcedStripeCardInfo!!
                    holder.u.squireCardInput.setCardDetails(
                        info.expMonth,
                        info.expYear,
                        info.number,
                        info.cvc,
                        info.postalCode
                    )
                }

                val item = holder.v()
                val input: SquireInput<CardParams?> = holder.u.squireCardInput
                // Focus is requested only on a full bind, not on partial payload updates
                if (payload.isEmpty() && item.isFocused) {
                    // post defers the focus request to a later turn of the view's message queue,
                    // after this bind has returned.
                    input.post { input.requestInputFocus() }
                }
                // Enabled state is applied to the input and, recursively, to its child views.
                input.setEnabledRecursive(item.isEnabled)
                input.setError(item.error?.resolveString(input.context))
                input.setHint(item.hint)
                input.setTitle(item.title.resolveString(input.context))
                input.setTitleHint(item.titleHint?.resolveString(input.context))
                // A null background or value skips the setter, so the view keeps whatever it
                // showed before this bind.
                item.background?.let { background ->
                    input.setInputBackground(background.resolve(input.context))
                }
                item.value?.let { input.setInputValue(it) }
            }

            holder.y { }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
