/*
 * Content lambda that either wraps captured composable content in ProvideColor or ProvideTint,
 * passing seed as their first argument, or draws an icon with a label taken from an IconLabel.
 * Variants 0 and 1 use ProvideColor, and 2 and 3 use ProvideTint. The IconLabel constructor fixes
 * variant 4, the icon path.
 */
package app.ui2

import androidx.compose.runtime.Composer
import app.common.ProvideTint
import app.resources.textResource
import app.widgets.IconLabel

/*
 * Composable content lambda: passes the captured long value and content on to a wrapping
 * composable, or draws an icon with a label described by an IconLabel.
 */
class WrappedContentLambda private constructor(
    private val variant: Int,
    private val seed: Long,
    private val content: Any,
) : Function2<Composer, Int, Unit> {

    constructor(variant: Int, seed: Long, content: (Composer, Int) -> Unit) : this(variant, seed, content as Any)

    constructor(iconLabel: IconLabel, seed: Long) : this(4, seed, iconLabel)

    fun render(
        composer: Composer,
        changed: Int,
    ) {
        // Skip only when the change bits masked by 0xB equal 2 and the composer is skipping:
        // changed 2 gives 2 and skips, while changed 3 gives 3 and renders.
        if ((changed and 0xB) != 2 || !composer.skipping) {
            when (variant) {
                0, 1 -> {
                    ProvideColor(
                        seed,
                        null,
                        null,
                        content as (Composer, Int) -> Unit,
                        composer,
                        0,
                        6,
                    )
                }
                2, 3 -> {
                    ProvideTint(
                        seed,
                        null,
                        null,
                        content as (Composer, Int) -> Unit,
                        composer,
                        0,
                        6,
                    )
                }
                else -> {
                    // The icon path reads its resources through the composer, so they resolve in
                    // the current composition; seed is passed as the fourth argument.
                    val delegate = content as IconLabel
                    ImageIcon(
                        com.bumptech.glide.d_2.x0(delegate.icon, composer),
                        textResource(delegate.label, composer),
                        null,
                        seed,
                        composer,
                        8,
                        4,
                    )
                }
            }
        } else {
            // Skipping keeps the group's previous output in place of a new render.
            composer.skipToGroupEnd()
        }
    }

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        render(p1, p2)
    }
}
