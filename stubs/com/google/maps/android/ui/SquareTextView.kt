// Stand-in for android-maps-utils (served, but under Kotlin 2 its classes need the Google Maps SDK
// classes on the class path, which is not served): the members the app calls.
package com.google.maps.android.ui

import android.content.Context
import android.widget.TextView

class SquareTextView(context: Context) : TextView(context)
