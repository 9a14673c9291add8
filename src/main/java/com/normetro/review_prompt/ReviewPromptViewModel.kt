/*
 * View model for the review prompt. It starts from a default State with an empty set and passes
 * each message's action, with the current state, to ReviewPromptUpdater.update.
 */
package com.normetro.review_prompt

import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import javax.inject.Inject
import app.review.prompt.ReviewPromptMsg
import app.review.prompt.ReviewPromptUpdater

class ReviewPromptViewModel @Inject constructor(
    deps: `ReviewPrompt$Deps`,
) : EffektViewModel<`ReviewPrompt$State`, ReviewPromptMsg, `ReviewPrompt$Deps`>(
    init = create(`ReviewPrompt$State`(), emptySet()),
    update = { msg, state -> ReviewPromptUpdater.update(state, msg.action) },
    dependencies = deps
)
