/*
 * For every state, the mapper logs an error and returns a UiModel with false, empty plain text and
 * no items.
 */
package com.privovik.squire.screens.home.personalapp.barber

import timber.log.Timber
import com.privovik.resources.Text
import javax.inject.Inject

class HomeBarberMapper @Inject constructor(
    private val videoResourceProvider: VideoResourceProvider
) {
    fun mapToItems(state: HomeBarber.State): UiModel {
        Timber.e("HomeBarberMapper.mapToItems() called for non-personal app")
        return UiModel(false, Text.PlainText(""), emptyList())
    }
}
