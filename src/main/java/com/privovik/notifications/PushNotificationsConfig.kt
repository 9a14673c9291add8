/*
 * Exposes one no-argument initialize hook that returns nothing.
 */
package com.privovik.notifications

interface PushNotificationsConfig {
  fun initialize()
}
