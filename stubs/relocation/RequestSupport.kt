// Stand-in for Compose foundation's bring-into-view request call (Compose for Android is not
// served): there is no view hierarchy here to scroll.
package relocation

object RequestSupport {
    suspend fun bringIntoView(requester: Any?) {
    }
}
