/*
 * Holds text styling as read-only values copied from a Builder at construction, so reassigning
 * builder fields afterward leaves an instance unchanged.
 */
package balloon

import android.graphics.Typeface

class TextStyle2 private constructor(builder: Builder) {
  val text: CharSequence = builder.text

  val textSize: Float = builder.textSize
  val textColor: Int = builder.textColor
  val isBold: Boolean = builder.isBold
  val textStyle: Int = builder.textStyle
  val typeface: Typeface? = builder.typeface

  /**
   * Null means no line spacing was set; letterSpacing treats null the same way.
   */
  val lineSpacing: Float? = builder.lineSpacing
  val isMultiline: Boolean = builder.isMultiline
  val letterSpacing: Float? = builder.letterSpacing

  val maxLines: Int = builder.maxLines

  /**
   * Starts at 12f size, white, normal style, multiline, no typeface and Int.MAX_VALUE max lines.
   */
  class Builder(val text: CharSequence) {
    var textSize: Float = 12f
    var textColor: Int = android.graphics.Color.WHITE
    var isBold: Boolean = false
    var textStyle: Int = Typeface.NORMAL
    var typeface: Typeface? = null
    var lineSpacing: Float? = null
    var isMultiline: Boolean = true
    var letterSpacing: Float? = null
    var maxLines: Int = Int.MAX_VALUE
  }
}
