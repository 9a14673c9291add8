// Stand-in for Compose UI's text layout result (Compose for Android is not served): a type only.
package app.textlayout

interface TextLayout
