/*
 * Holds two fixed welcome texts for the home locations screen, one as a string resource and one as
 * literal plain text.
 */
package com.privovik.squire.screens.home.locations

import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

object HomeLocationsMapper {
    val homeMessageResource: Text.ResText = Text.ResText(
        R.string.locations_home_message
    )
    val homeMessagePlain: Text.PlainText = Text.PlainText("\"Welcome to Shearline, find a barbershop near you.\"")
}
