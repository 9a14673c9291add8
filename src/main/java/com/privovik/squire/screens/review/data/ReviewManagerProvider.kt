/*
 * javax Provider that calls ReviewManagerFactory.create with the Application on every get, so each
 * request for a ReviewManager goes through the Play Core factory.
 */
package com.privovik.squire.screens.review.data

import android.app.Application
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import javax.inject.Inject
import javax.inject.Provider

class ReviewManagerProvider @Inject constructor(
    private val application: Application,
) : Provider<ReviewManager> {
    override fun get(): ReviewManager = ReviewManagerFactory.create(application)
}
