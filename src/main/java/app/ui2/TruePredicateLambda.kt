package app.ui2

/*
 * Predicate that accepts every value.
 */
object TruePredicateLambda : Function1<AnchorValue, Boolean> {
    /**
     * p1 is ignored; every anchor value passes.
     */
    override fun invoke(p1: AnchorValue): Boolean = true
}
