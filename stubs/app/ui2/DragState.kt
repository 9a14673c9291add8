// Stand-ins for Compose material's anchored-drag sheet state (Compose for Android is not served)
// under the names app/ui2 uses: only the members its lambdas read.
package app.ui2

class AnchorValue

enum class ClosedState { Closed }

class SettleSpec(private val value: Any?) {
    fun read(): Any? = value
}

class DragState(private val offset: Float, val settleSpec: SettleSpec) {
    fun currentOffset(): Float = offset
}

class StateHolder(val dragState: DragState)
