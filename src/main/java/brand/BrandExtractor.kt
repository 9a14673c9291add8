package brand

/**
 * Returns N unchanged, so this object can serve as a brand-to-value function.
 */
internal data object BrandExtractor : Function1<aq.l_2, Any?> {
    /**
     * Returns the [aq.l_2.N] value of the given brand.
     */
    override fun invoke(brand: aq.l_2): Any? {
        return brand.N
    }
}
