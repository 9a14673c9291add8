package com.privovik.squire.screens.home.personalapp.search.list

import com.privovik.common.utils.TransientParceler
import com.privovik.squire.data.features.barbers.BarberFromSearch

/**
 * Search results are not parcelled; a restored search has none and runs again.
 */
object BarberFromSearchListTransientParceler : TransientParceler<List<BarberFromSearch>?>(null)
