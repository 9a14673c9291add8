package app.review.prompt

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.normetro.review_prompt.ReviewPromptViewModel
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.requireScope
import com.privovik.common.presentation.viewmodel.ViewModelFactory

/**
 * Builds the prompt's view model in the fragment's store, from the Effekt fragment's scope.
 */
class ReviewPromptViewModelInit(
    private val fragment: Fragment,
    private val effektFragment: EffektFragment<*, *, *>
) : () -> Any {
    override fun invoke(): Any =
        ViewModelProvider(fragment, ViewModelFactory(effektFragment.requireScope(), fragment)).get(ReviewPromptViewModel::class.java)
}
