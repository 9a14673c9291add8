// Stand-in for Compose UI's packed Offset (Compose for Android is not served): only the member
// app/text reads.
package app.geometry

class Point(val packed: Long)
