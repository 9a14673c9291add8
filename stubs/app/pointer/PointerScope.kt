// Stand-ins for Compose UI's pointer-input types (Compose for Android is not served): types only.
package app.pointer

interface PointerScope

interface PointerChange
