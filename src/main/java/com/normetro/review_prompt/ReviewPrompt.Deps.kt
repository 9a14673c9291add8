package com.normetro.review_prompt

import javax.inject.Inject
import navigation.Navigator
import app.review.prompt.ReviewHelper

/**
 * The router must come from the ReviewPromptNavigation-qualified Navigator binding.
 */
class `ReviewPrompt$Deps` @Inject constructor(
    val inAppReviewHelper: ReviewHelper,
    @ReviewPromptNavigation val router: Navigator,
)
