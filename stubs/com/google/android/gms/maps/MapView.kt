// Stand-in for Google Maps' MapView (play-services-maps is not served): a plain empty view.
// No map can be shown on this machine, so getMapAsync never calls back.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun onCreate(savedInstanceState: Bundle?) = Unit
    fun onResume() = Unit
    fun onPause() = Unit
    fun onDestroy() = Unit
    fun getMapAsync(callback: OnMapReadyCallback) = Unit
}
