package app.ui2

import app.input.GestureScope
import app.ui.lambda.ActionLambda
import app.ui.wrappers.ContentWrappers

/*
 * Runs gesture detection on the scope and hands the action over through an ActionLambda.
 */
class ActionCollectorLambda(private val action: () -> Unit) {
    suspend operator fun invoke(scope: GestureScope) {
        // Suspends until detectGestures returns; each call wraps action in a new ActionLambda.
        ContentWrappers.detectGestures(
            scope,
            ActionLambda(3, action),
        )
    }
}
