/*
 * Wraps a list of services in a TransientParceler. EMPTY is one shared instance holding an empty
 * list.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import com.privovik.common.utils.TransientParceler
import com.privovik.squire.data.features.services.Service

internal class ServicesStorageTransientParceler(initialValue: Any) :
    TransientParceler<List<Service>>(initialValue) {

    companion object {
        val EMPTY = ServicesStorageTransientParceler(emptyList<Service>())
    }
}
