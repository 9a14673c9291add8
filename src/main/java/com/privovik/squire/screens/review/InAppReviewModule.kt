/*
 * Registers the in-app review bindings with Toothpick.
 */
package com.privovik.squire.screens.review

import com.privovik.squire.screens.review.data.InAppReviewHelper
import com.privovik.squire.screens.review.data.ReviewManagerProvider
import com.google.android.play.core.review.ReviewManager as ParcelHelper
import toothpick.config.Module

class InAppReviewModule : Module() {
    init {
        // InAppReviewHelper is bound as a singleton.
        bind(InAppReviewHelper::class.java).singleton()
        // toInstance hands this same Inputs object to every consumer.
        bind(InAppReviewHeadless.Inputs::class.java).toInstance(InAppReviewHeadless.Inputs())
        // ParcelHelper is built by ReviewManagerProvider.
        bind(ParcelHelper::class.java).toProvider(ReviewManagerProvider::class.java)
    }
}
