// Stand-in for Compose foundation's scroll state (Compose for Android is not served) under the name
// app/text uses: only the members ConditionPredicate reads.
package app.text

class ScrollPosition(val offset: FloatValue, val maxOffset: FloatValue) {
    fun interface FloatValue {
        fun current(): Float
    }
}
