/*
 * Stores the IDs of reviewed appointments as a single string set under one SharedPreferences key,
 * which every method reads or rewrites.
 */
package com.privovik.squire.screens.appt_reviews.headless.helper

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject

class SharedPrefApptReviewsCache @Inject constructor(
  sharedPreferences: SharedPreferences,
) : ApptReviewsCache {
  private val prefs = sharedPreferences

  override fun clear() {
    // Only this key is removed, so other entries in the same preferences file are kept.
    prefs.edit { remove(REVIEWED_KEY) }
  }

  override fun isReviewed(apptId: String): Boolean {
    val reviewed = prefs.getStringSet(REVIEWED_KEY, emptySet()).orEmpty()
    return reviewed.contains(apptId)
  }

  override fun getReviewedOrNot(): Set<String> = prefs.getStringSet(REVIEWED_KEY, emptySet()).orEmpty()

  override fun markReviewed(apptId: String) {
    // The set is copied before changes because SharedPreferences forbids modifying the returned
    // set, and adding an existing ID changes nothing.
    val reviewed = prefs.getStringSet(REVIEWED_KEY, emptySet()).orEmpty().toMutableSet()
    reviewed.add(apptId)

    prefs.edit { putStringSet(REVIEWED_KEY, reviewed) }
  }

  companion object {
    private const val REVIEWED_KEY = "appt-reviews:reviewed"
  }
}
