/*
 * Fragment builder that ignores its input and always passes its stored argument.
 */
package com.privovik.common.presentation.navigation

import androidx.fragment.app.Fragment

class FragmentCreator(
    private val creator: (Any?) -> Fragment,
    private val argument: Any?,
) : (Any?) -> Fragment {

    override fun invoke(input: Any?): Fragment = creator.invoke(argument)
}
