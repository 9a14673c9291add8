package app.review.prompt

import com.normetro.review_prompt.ReviewPromptFragment
import com.normetro.review_prompt.ReviewPromptNavigation
import com.normetro.review_prompt.`ReviewPrompt$Deps`
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import navigation.Navigator

/**
 * Kind 0 runs when the sheet is gone: it runs the effect of the answer the state holds (none
 * means the prompt was closed). Kind 1 gives the prompt's own Navigator.
 */
class ReviewPromptCallback<T>(private val fragment: ReviewPromptFragment, private val kind: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> {
            val effect = when (fragment.viewModel.stateLiveData.value?.userAction) {
                UserAction.LOVE_IT -> LoveItReviewEffect.instance.handler
                UserAction.NEEDS_WORK -> NeedsWorkReviewEffect.instance.handler
                null -> DismissReviewEffect.instance.handler
            }
            val deps = fragment.scope.getInstance(`ReviewPrompt$Deps`::class.java)
            MainScope().launch { effect.body(this, deps) }
            Unit
        }
        else -> fragment.scope.getInstance(Navigator::class.java, ReviewPromptNavigation::class.java.name)
    } as T
}
