/*
 * An empty injectable implementation of VideoResourceProvider with no members.
 */
package com.privovik.squire.screens.home.personalapp

import com.privovik.squire.screens.home.personalapp.barber.VideoResourceProvider
import javax.inject.Inject

class VideoResourceProviderImpl @Inject constructor() : VideoResourceProvider
