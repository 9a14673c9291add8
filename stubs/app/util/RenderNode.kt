// Stand-in for Compose UI's render node (Compose for Android is not served) under the name
// app/util uses: only the member MatrixActionLambda calls.
package app.util

import android.graphics.Matrix

interface RenderNode {
    fun transform(matrix: Matrix)
}
