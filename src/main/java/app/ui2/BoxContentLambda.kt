/*
 * Draws content inside a box whose modifier is faded by contentAlpha, with a surface as the box's
 * only child. Each call computes change flags and may skip. Otherwise it emits one layout node
 * carrying a top-start box measure policy, the resolved composition locals, the key hash and the
 * faded modifier. It then composes the surface, colored by state for the selected flag and using
 * the label text style.
 */
package app.ui2

import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import app.ui.DelayKt
import app.ui.HashCombiner
import app.ui.Updater
import kotlin.jvm.internal.Lambda

class BoxContentLambda(
    val contentAlpha: Float,
    val state: AnalyticsHelper,
    val selected: Boolean,
    val surfaceColor: Int,
    contentColor: Int,
    val content: Function2<Composer, Int, Unit>,
) : Lambda<Unit>(3), Function3<Modifier, Composer, Int, Unit> {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller left these bits at zero, the composer is asked whether modifier differs
        // from the last composition, adding 4 if it does and 2 if not.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(modifier)) 4 else 2)
        }
        // Emission is skipped only when the masked flags equal 18 and the composer permits
        // skipping; otherwise the whole box is recomposed.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val alphaModifier = modifier.alpha(contentAlpha)
        // Box node holding the faded content
        composer.startReplaceableGroup(733328855)
        val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val keyHash = DelayKt.currentCompositeKeyHash(composer)
        val localMap = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val materializer = materializerOf(alphaModifier)
        // The applier is checked before any node work, and DelayKt.invalidApplier is called if it
        // is not an Applier.
        if (composer.applier !is Applier<*>) {
            DelayKt.invalidApplier()
        }
        composer.startReusableNode()
        // A fresh node is created only while inserting; on recomposition the node already at this
        // position is reused.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only for a new node or when it differs from the remembered
        // value.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            HashCombiner.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        SurfaceKt.Surface(
            state.color(selected, composer).value,
            composer.consume(TextStylesKt.LocalTextStyles).label,
            null,
            content,
            composer,
            surfaceColor shr 6 and 0x1c00,
            4,
        )
        HashCombiner.endGroup(composer, false, true, false, false)
    }
}
