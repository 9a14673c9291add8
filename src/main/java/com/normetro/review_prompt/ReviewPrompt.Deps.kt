/*
 * Holds the injected review helper and the navigator bound under the ReviewPromptNavigation
 * qualifier.
 */
package com.normetro.review_prompt

import javax.inject.Inject
import navigation.Navigator
import app.review.prompt.ReviewHelper

class `ReviewPrompt$Deps` @Inject constructor(
    @JvmField val inAppReviewHelper: ReviewHelper,
    @JvmField @ReviewPromptNavigation val router: Navigator,
)
