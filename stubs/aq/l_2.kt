// Stand-in for an obfuscated card-brand class of the payment library (not served): only the
// member that brand/BrandExtractor reads.
package aq

class l_2(@JvmField val N: Any?)
