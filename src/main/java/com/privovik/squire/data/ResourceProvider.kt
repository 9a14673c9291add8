package com.privovik.squire.data

import android.app.Application
import javax.inject.Inject

/**
 * Holds the Application for injection; mappers read resources through it.
 */
class ResourceProvider @Inject constructor(val application: Application)
