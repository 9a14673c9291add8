// Stand-in for Compose runtime-saveable's state registry (Compose for Android is not served) under
// the name app/ui/lambda uses: only the members its lambdas call.
package app.ui.lambda

class RestoredState(val predicate: k2.p_2?, private val restored: Map<Any?, Any?>) {
    fun b(): Map<Any?, Any?> = restored
}
