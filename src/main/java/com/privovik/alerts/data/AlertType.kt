package com.privovik.alerts.data

/**
 * Sets an alert's icon and colours.
 */
enum class AlertType {
    Info,
    Error,
    Success,
}
