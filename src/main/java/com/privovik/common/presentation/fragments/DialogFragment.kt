/*
 * Hosts a subclass layout inside the fragment_dialog frame, whose touchOutside view triggers the
 * same back action as a system back press. That action calls onCancel only while isCancelable is
 * true. Both top and bottom insets go to the content container.
 */
package com.privovik.common.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.privovik.common.presentation.databinding.FragmentDialogBinding
import com.privovik.squirecutzconnect.R

abstract class DialogFragment<State : Any, Msg : Any, Deps : Any>(
    @LayoutRes private val layoutRes: Int
) : EffektFragment<State, Msg, Deps>(R.layout.fragment_dialog) {

    final override val animation: FragmentAnimation = FragmentAnimation.Fading.DEFAULT
    final override val transition: FragmentTransition = FragmentTransition.fade()
    final override val backPressAction: () -> Unit = { if (isCancelable) onCancel() }
    /**
     * Both lists hold only the content container and go through viewBinding!!, so read them only
     * while the view exists.
     */
    final override val topInsetViews: List<View>
        get() = emptyList<View>() + viewBinding!!.content
    final override val bottomInsetViews: List<View>
        get() = emptyList<View>() + viewBinding!!.content

    private var viewBinding: FragmentDialogBinding? = null

    protected open val isCancelable = true

    protected abstract fun onCancel()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentDialogBinding.inflate(inflater, container, false)
        viewBinding = binding
        val contentContainer = binding.content
        binding.touchOutside.setOnClickListener { backPressAction() }
        contentContainer.addView(inflater.inflate(layoutRes, contentContainer, false))
        return binding.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy; the inset lists throw until
        // onCreateView runs again.
        viewBinding = null
    }
}
