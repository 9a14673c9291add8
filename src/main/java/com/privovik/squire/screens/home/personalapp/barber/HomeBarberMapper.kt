package com.privovik.squire.screens.home.personalapp.barber

import com.privovik.resources.Text
import javax.inject.Inject
import logging.Logger

class HomeBarberMapper @Inject constructor(
    private val videoResourceProvider: VideoResourceProvider
) {
    /**
     * Ignores the state: always logs an error and returns no items.
     */
    fun mapToItems(state: HomeBarber.State): UiModel {
        Logger.error("HomeBarberMapper.mapToItems() called for non-personal app")
        return UiModel(false, Text.PlainText(""), emptyList())
    }
}
