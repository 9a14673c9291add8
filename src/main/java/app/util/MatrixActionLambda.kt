/*
 * Implements three two-argument lambda bodies chosen by kind, with one shared instance per kind in
 * the companion: an empty composable body, applying a matrix to a render node, and copying a
 * view's matrix into a given matrix. Any kind other than 0 or 1 takes the view branch, and every
 * branch returns Unit.
 */
package app.util

import android.graphics.Matrix
import android.view.View
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class MatrixActionLambda(
    private val kind: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    companion object {
        val COMPOSABLE_CONTENT = MatrixActionLambda(0)
        val NODE_MATRIX = MatrixActionLambda(1)
        val VIEW_MATRIX = MatrixActionLambda(2)
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            0 -> {
                // Empty composable content
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()

                // The group is skipped only when the masked flags equal 2 and the composer reports
                // skipping; otherwise nothing is emitted.
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                // Render node matrix
                val p1Node = p1 as RenderNode
                val p2Matrix = p2 as Matrix
                p1Node.transform(p2Matrix)
                Unit
            }
            else -> {
                // View matrix
                val p1View = p1 as View
                val p2Matrix = p2 as Matrix
                p2Matrix.set(p1View.matrix)
                Unit
            }
        }
    }
}
