package com.privovik.features.permissions

/**
 * Where a permission stands: granted, askable (with or without a rationale first), or denied so
 * that only the settings screen can grant it.
 */
enum class PermissionState {
    GRANTED,
    DENIED,
    CAN_BE_ASKED,
    CAN_BE_ASKED_WITH_RATIONALE,
    NOT_DETERMINED,
    RESTRICTED,
    LIMITED,
    UNKNOWN,
}
