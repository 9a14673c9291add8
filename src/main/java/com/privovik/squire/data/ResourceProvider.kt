package com.privovik.squire.data

import android.app.Application
import javax.inject.Inject

/**
 * Holds the Application for injection; declares no members of its own.
 */
class ResourceProvider @Inject constructor(private val application: Application)
