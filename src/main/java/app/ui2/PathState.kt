package app.ui2

import android.graphics.PathMeasure
import androidx.compose.ui.graphics.Path
import app.drawing.PathMeasureHandle
import app.drawing.PlatformPathMeasureHandle

/*
 * Holds the check path, a path measure and the path to draw.
 */
class PathState(
    val checkPath: Path = Path(),
    val pathMeasure: PathMeasureHandle = PlatformPathMeasureHandle(PathMeasure()),
    val pathToDraw: Path = Path(),
)
