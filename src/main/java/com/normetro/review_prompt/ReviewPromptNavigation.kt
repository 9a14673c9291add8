package com.normetro.review_prompt

import javax.inject.Qualifier

/**
 * Names the Navigator binding that the review prompt closes itself with.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ReviewPromptNavigation
