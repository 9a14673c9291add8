package com.privovik.squire.screens.appt_reviews.headless.helper

/**
 * Remembers which appointment ids were reviewed, so they can be skipped.
 */
interface ApptReviewsCache {
  /**
   * Removes all the data from the cache
   */
  fun clear()

  /**
   * @return [Boolean] -> Was the apptId marked as reviewed?
   */
  fun isReviewed(apptId: String): Boolean

  /**
   * Marks an apptId to be 'reviewed'
   */
  fun markReviewed(apptId: String)

  /**
   * @return the apptIds marked as reviewed (or skipped)
   */
  fun getReviewedOrNot(): Set<String>
}
