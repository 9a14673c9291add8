/*
 * Replays one of two composables, an icon or a colored text, as a Compose restart lambda. The
 * public constructors fix variant to 0 for an IconPainter and to 1 for a TextAppearance, and store
 * that object in payload. text, textStyle and packedValue reach either call in the same positions.
 * render switches on variant and casts payload back, so payload has to match its variant.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.components.ColoredText
import app.image.IconPainter
import app.layout.ElementModifier
import app.typography.TextAppearance

/*
 * Recomposition callback that renders either an icon or a text element again with the captured arguments.
 */
class TextContentLambda private constructor(
    private val variant: Int,
    private val text: String,
    private val textStyle: ElementModifier,
    private val packedValue: Long,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val payload: Any,
) : Function2<Composer, Int, Unit> {

    /**
     * variant 1: the appearance is kept as payload for ColoredText.
     */
    constructor(
        text: String,
        textStyle: ElementModifier,
        packedValue: Long,
        appearance: TextAppearance,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(1, text, textStyle, packedValue, changedFlags, defaultFlags, appearance)

    /**
     * variant 0: the painter is kept as payload for ImageIcon.
     */
    constructor(
        painter: IconPainter,
        text: String,
        textStyle: ElementModifier,
        packedValue: Long,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(0, text, textStyle, packedValue, changedFlags, defaultFlags, painter)

    fun render(
        composer: Composer,
        changed: Int,
    ) {
        // Setting bit 0 marks the replay as a forced call, so the composable is not skipped.
        val scopedChanged = updateChangedFlags(changedFlags or 1)
        // Any variant other than 0 takes the text path.
        when (variant) {
            0 -> {
                val content = text
                val style = textStyle
                // packedValue goes through as the same unchanged Long in both branches.
                val contentColor = packedValue
                ImageIcon(
                    payload as IconPainter,
                    content,
                    style,
                    contentColor,
                    composer,
                    scopedChanged,
                    defaultFlags,
                )
            }
            else -> {
                val content = text
                val style = textStyle
                val contentColor = packedValue
                ColoredText(
                    content,
                    style,
                    contentColor,
                    payload as TextAppearance,
                    composer,
                    scopedChanged,
                    defaultFlags,
                )
            }
        }
    }

    /**
     * Compose calls this; it forwards to render and discards nothing but the incoming flags.
     */
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        render(p1, p2)
    }
}
