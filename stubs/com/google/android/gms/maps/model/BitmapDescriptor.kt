// Stand-in for Google Maps' BitmapDescriptor (play-services-maps is not served): holds the bitmap.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor(val bitmap: Bitmap)
