// Stand-in for Compose UI's Dp value (Compose for Android is not served): only its constructor is
// called.
package unit

data class DpValue(val value: Float)
