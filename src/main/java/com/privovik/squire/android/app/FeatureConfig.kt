/*
 * Describes remote-config entries as typed values, each pairing a string key with a default.
 * Toggles and LongValue read their current value from a ConfigProvider by key, while IntValue only
 * carries its key and default. The companion declares the entries and collects some of them into
 * one list.
 */
package com.privovik.squire.android.app

import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.resources.Image
import com.privovik.resources.Text

sealed class FeatureConfig<T> {

  /**
   * Key passed unchanged to the ConfigProvider lookups below.
   */
  abstract val firebaseKey: String

  /**
   * Declared beside the key, but the read methods in this class return only the provider's result
   * and never consult it.
   */
  abstract val default: T

  /**
   * Boolean entries: Silent carries only key and default, while Promotable also carries a title,
   * description and image.
   */
  sealed class Toggle : FeatureConfig<Boolean>() {
    data class Silent(
      override val firebaseKey: String,
      override val default: Boolean
    ) : Toggle()

    data class Promotable(
      override val firebaseKey: String,
      override val default: Boolean,
      val title: Text,
      val description: Text,
      val image: Image
    ) : Toggle()

    /**
     * Works for both subtypes because it reads only firebaseKey.
     */
    fun isEnabled(configProvider: ConfigProvider): Boolean = configProvider.getBoolean(firebaseKey)
  }

  /**
   * Has no read method, unlike Toggle and LongValue.
   */
  data class IntValue(
    override val firebaseKey: String,
    override val default: Int
  ): FeatureConfig<Int>()

  data class LongValue(
    override val firebaseKey: String,
    override val default: Long,
  ): FeatureConfig<Long>() {

    fun readValue(configProvider: ConfigProvider): Long = configProvider.getLong(firebaseKey)
  }

  /**
   * Each entry is a data class, so two entries with equal fields are equal, which decides what the
   * set operations in all keep or drop.
   */
  companion object {

    val googleSignIn = Toggle.Silent("GoogleSignIn", default = true)
    val googlePay = Toggle.Silent("GooglePay", default = false)
    val mapSearch = Toggle.Silent("MapSearch", default = false)
    val bookNoPay = Toggle.Silent("book-no-pay", default = true)
    val showUnavailableTimeslots = Toggle.Silent("ShowUnavailableTimeslots", default = false)
    val waitingLists = Toggle.Silent("waiting-lists", default = true)
    val reservations = Toggle.Silent("reservations", default = true)
    val fullstorySampling = Toggle.Silent("fullstory-sampling", default = false)
    val deleteOrDisableAccount = Toggle.Silent("DeleteOrDisableAccount", default = true)
    val allowDisabledAccountRestoration = Toggle.Silent("AllowDisabledAccountRestoration", default = true)
    val darkModeSupport = Toggle.Silent("DarkModeSupport", default = false)
    val payFacSupport = Toggle.Silent("PayFacSupport", default = false)
    val minDaysBetweenShowingOptionalUpdate = LongValue("MinDaysBetweenShowingOptionalUpdate", default = 7)
    val clientAppLocationsLimit = IntValue("client-app-locations-limit", default = 10)

    val groupAppointments = Toggle.Silent("group-appointments", false)
    val announceGroupAppointments = Toggle.Silent("announce-group-appointments", false)

    val flexibleTipping = Toggle.Silent("flexible-tipping", false)

    val clientReviews = Toggle.Silent("client-reviews", false)

    val inAppReviewPreviousBookingsCountForInterstitial = LongValue("InAppReviewPreviousBookingsCountForInterstitial", default = 1)
    val inAppReviewPreviousBookingsCountForDirectFlow = LongValue("InAppReviewPreviousBookingsCountForDirectFlow", default = 3)
    val inAppReviewPopUpDaysBetweenNps = LongValue("inAppReviewPopUpDaysBetweenNPS", default = 3)

    val forceUpdate = Toggle.Silent("force-update", true)

    val customerSurveysClients = Toggle.Silent("customer-surveys-clients", false)

    val minAppointmentForNps = LongValue("min-appointment-for-nps", 2)

    /**
     * Builds a 14-entry set in the order written, removes any entry equal to one in the second
     * set, and converts the rest to a list in the same order. Entries such as reservations appear
     * in neither set, so they never reach the list.
     */
    val all =
      (setOf(
        googleSignIn,
        googlePay,
        mapSearch,
        showUnavailableTimeslots,
        waitingLists,
        deleteOrDisableAccount,
        allowDisabledAccountRestoration,
        darkModeSupport,
        payFacSupport,
        minDaysBetweenShowingOptionalUpdate,
        inAppReviewPreviousBookingsCountForInterstitial,
        inAppReviewPreviousBookingsCountForDirectFlow,
        inAppReviewPopUpDaysBetweenNps,
        clientAppLocationsLimit,
      ) - setOf(
        forceUpdate,
        minAppointmentForNps,
        customerSurveysClients,
        fullstorySampling,
        groupAppointments,
        announceGroupAppointments,
        bookNoPay,
        flexibleTipping,
        clientReviews
      )).toList()
  }
}
