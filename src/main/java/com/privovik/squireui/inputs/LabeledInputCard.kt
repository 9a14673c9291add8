/*
 * Wraps a card entry widget with a label, an error line and a processing indicator, and requires a
 * postal code. Card validity arrives through the widget's validation callback, which updates
 * cardValid, forwards the result to cardValidCallbackListener and recolours the field. setError
 * recolours the field by the same focus rule and sets the message. A global focus change listener
 * is registered while the view is attached, and the CVC field's editor actions go to a listener
 * built from this view.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.privovik.squire.screens.appointment_details.add_promo.AppointmentAddPromoEditorActionListener
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.indicators.ProcessingIndicator
import com.google.android.material.textview.MaterialTextView
import com.stripe.android.model.CardParams
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.CvcEditText
import listeners.CardFocusListener
import ss.g3_2

class LabeledInputCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These views are resolved by findViewById on first access, so they are only usable once init
     * has inflated the layout.
     */
    val cardView: CardInputWidget by lazy { findViewById<CardInputWidget>(R.id.card) }
    val label: MaterialTextView by lazy { findViewById<MaterialTextView>(R.id.label) }
    val error: MaterialTextView by lazy { findViewById<MaterialTextView>(R.id.error) }
    val processing: ProcessingIndicator by lazy { findViewById<ProcessingIndicator>(R.id.processing) }

    val card: CardParams?
        get() = cardView.cardParams
    var cardValid = false
    var onCvcImeActionDoneListener: (() -> Unit)? = null
    var cardValidCallbackListener: g3_2? = null
    /**
     * Stays false until the validation callback runs a second time, so the first result never
     * shows the error background.
     */
    private var validationStarted = false
    private val focusListener = CardFocusListener(this, 1)

    init {
        inflate(context, R.layout.component_labeled_input_card, this)
        orientation = VERTICAL

        label.setText(R.string.card)
        cardView.postalCodeEnabled = true
        cardView.postalCodeRequired = true

        cardView.setCardValidCallback(object : g3_2 {

            private var firstValidation = true

            // For example, a first call with valid false only clears firstValidation and draws a
            // normal background, while a later call with valid false draws an error background.
            override fun a(valid: Boolean, invalidFields: Set<*>) {

                if (firstValidation) {
                    firstValidation = false
                } else {
                    validationStarted = true
                }
                // The external listener runs before cardValid and the background are updated, so
                // reading cardValid inside it gives the previous result.
                cardValidCallbackListener?.a(valid, invalidFields)

                cardValid = valid
                // The active variants are used while any child of the card widget holds focus.
                cardView.setBackgroundResource(
                    if (!valid && validationStarted) {
                        if (cardView.focusedChild != null) {
                            R.drawable.background_input_rounded_error_active
                        } else {
                            R.drawable.background_input_rounded_error
                        }
                    } else {
                        if (cardView.focusedChild != null) {
                            R.drawable.background_input_rounded_active
                        } else {
                            R.drawable.background_input_rounded
                        }
                    }
                )
            }
        })

        // Attached only when a CVC field is found inside the widget.
        findCvcEditText(cardView)?.setOnEditorActionListener(
            AppointmentAddPromoEditorActionListener(this, 7)
        )
    }

    fun setError(newError: String?) {
        // Uses the same focus rule as the validation callback, whose next run replaces this
        // background.
        cardView.setBackgroundResource(
            if (newError == null) {
                if (cardView.focusedChild != null) {
                    R.drawable.background_input_rounded_active
                } else {
                    R.drawable.background_input_rounded
                }
            } else {
                if (cardView.focusedChild != null) {
                    R.drawable.background_input_rounded_error_active
                } else {
                    R.drawable.background_input_rounded_error
                }
            }
        )
        // Any non-null message shows the line, an empty one included.
        error.isVisible = newError != null
        error.text = newError
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow, so the listener is registered only
        // while the view is attached.
        viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
        super.onDetachedFromWindow()
    }

    fun setLoading(loading: Boolean) {
        processing.setLoading(loading)
        processing.isVisible = loading
    }

    companion object {
        /** Searches the view hierarchy below [group] for the CVC field. */
        private fun findCvcEditText(group: ViewGroup): CvcEditText? {
            // Searches depth-first and returns the first match, or null when the hierarchy holds
            // no CvcEditText.
            for (view in group.children) {
                if (view is CvcEditText) {
                    return view
                }
                if (view is ViewGroup) {
                    val found = findCvcEditText(view)
                    if (found != null) {
                        return found
                    }
                }
            }
            return null
        }
    }
}
