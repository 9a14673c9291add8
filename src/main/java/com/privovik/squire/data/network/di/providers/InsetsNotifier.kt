package com.privovik.squire.data.network.di.providers

import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Passes the window insets, the latest one kept, to whoever lays out against them.
 */
class InsetsNotifier : MutableSharedFlow<WindowInsetsCompat> by MutableSharedFlow(replay = 1)
