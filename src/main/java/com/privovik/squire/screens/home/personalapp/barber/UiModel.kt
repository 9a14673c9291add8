/*
 * Holds a processing flag, a state message and list items for display.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem

data class UiModel(val processing: Boolean, val stateMessage: Text, val items: List<SquireListItem>)
