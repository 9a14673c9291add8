package app.ui.address

import concurrency.TaskScope
import relocation.RequestSupport

/**
 * Suspend lambda: brings the node's requester into view.
 */
class PendingRequestSuspend(
    val ctx: RequestNode,
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        // The requester is read when this runs, not when the lambda is created.
        RequestSupport.bringIntoView(this.ctx.requester)
    }
}
