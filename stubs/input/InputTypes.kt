// Stand-in for Compose UI's keyboard types (Compose for Android is not served) under the name
// address/AddressFieldBuilder uses: the Text and Number values.
package input

object InputTypes {
    const val TEXT = 1
    const val NUMBER = 3
}
