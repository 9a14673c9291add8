/*
 * Draws a currency symbol at a fixed font size and moves its baseline so the symbol's top is level
 * with the top of a digit in the surrounding text. Measuring and drawing apply the same shift.
 */
package com.privovik.common

import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CurrencySpan(val currencyFontSize: Int, val symbol: String) : MetricAffectingSpan() {
    private val symbolBounds = Rect()
    private val textBounds = Rect()
    /**
     * Separate paint set to the currency size, used only to measure the symbol's first character.
     */
    private val paint = Paint().apply {
        setTextSize(currencyFontSize.toFloat())
    }

    override fun updateDrawState(tp: TextPaint) {
        paint.getTextBounds(symbol, 0, 1, textBounds);
        tp.getTextBounds("0", 0, 1, symbolBounds);
        // The digit "0" is measured before the size change, so it still has the surrounding text's
        // size. If "0" has top −50 and the symbol has top −30, the shift is −20, which raises the
        // symbol 20 px. The shift is added to any shift already on the paint.
        val align = symbolBounds.top - textBounds.top + tp.baselineShift
        tp.baselineShift = align
        tp.textSize = currencyFontSize.toFloat()
    }

    override fun updateMeasureState(tp: TextPaint) {

        // shift the baseline so the symbol's top lines up with the digits' top
        paint.getTextBounds(symbol, 0, 1, textBounds);
        // Only the symbol's first character is measured, so an empty symbol makes this call throw.
        tp.getTextBounds("0", 0, 1, symbolBounds);
        val align = symbolBounds.top - textBounds.top + tp.baselineShift
        tp.baselineShift = align
        tp.setTextSize(currencyFontSize.toFloat())
    }
}
