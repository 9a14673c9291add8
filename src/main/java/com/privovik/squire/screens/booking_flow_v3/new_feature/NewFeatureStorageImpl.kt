/*
 * Keeps one SharedPreferences boolean for each new-feature type, recording whether its modal has
 * been seen. markSeen writes true, the read returns false while the key is absent, and clear
 * removes the group-appointment flag.
 */
package com.privovik.squire.screens.booking_flow_v3.new_feature

import android.content.SharedPreferences
import com.privovik.squire.screens.booking_flow_v3.new_feature.data.NewFeatureType
import javax.inject.Inject

class NewFeatureStorageImpl @Inject constructor(
    private val prefs: SharedPreferences,
): NewFeatureStorage {

    companion object {

        /**
         * Built once from every enum value; the exhaustive when forces a key for each new type.
         */
        private val storageKeys = NewFeatureType.values().associateWith {
            when (it) {
                NewFeatureType.GroupAppointment -> "new_feature_group_appointment"
            }
        }

    }

    override fun clear() {
        prefs.edit().remove("new_feature_group_appointment").apply()
    }

    override fun isGroupAppointmentSeen(): Boolean =
        prefs.getBoolean(storageKeys[NewFeatureType.GroupAppointment], false)

    override fun markSeen(newFeatureType: NewFeatureType) {
        // apply() writes to disk asynchronously; the in-memory value changes at once.
        prefs.edit().putBoolean(storageKeys[newFeatureType], true).apply()
    }
}
