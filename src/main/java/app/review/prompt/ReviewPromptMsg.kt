package app.review.prompt

/**
 * The answer the user gave in the review prompt; the state keeps the first one.
 */
enum class UserAction { LOVE_IT, NEEDS_WORK }

/**
 * The prompt's messages, one per answer button.
 */
sealed class ReviewPromptMsg(val action: UserAction)

object LoveItClicked : ReviewPromptMsg(UserAction.LOVE_IT)

object NeedsWorkClicked : ReviewPromptMsg(UserAction.NEEDS_WORK)

/**
 * What the prompt's effects are given to act on; the app binds its InAppReviewHelper here.
 */
interface ReviewHelper
