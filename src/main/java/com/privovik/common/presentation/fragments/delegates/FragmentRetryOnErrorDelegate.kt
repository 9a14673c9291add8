/*
 * Inflates an error view showing an icon, a message and an optional action button, and centers it
 * in the parent. It uses layout params that match the parent's class. The view is created
 * invisible, and setContentVisible later switches it between visible and invisible. The binding is
 * kept from createView until destroyView, and setContentVisible does nothing while the binding is
 * null.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.privovik.common.presentation.databinding.LayoutRetryOnErrorBinding
import com.privovik.common.utils.getBindingContext
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

class FragmentRetryOnErrorDelegate(
    fragment: Fragment,
    rootProvider: () -> View,
    private val icon: Image,
    private val message: Text,
    private val button: Button,
) : FragmentUiDelegate<FragmentRetryOnErrorDelegate>(fragment, rootProvider) {
    /**
     * None hides the action button; Action supplies its title, icon and click callback.
     */
    sealed class Button {
        object None : Button()
        class Action(val title: Text, val icon: Image, val action: () -> Unit) : Button()
    }

    private var binding: LayoutRetryOnErrorBinding? = null

    override fun createView(group: ViewGroup): View {

        // Inflated with no parent, so the layout params set below replace those of the XML root.
        return LayoutRetryOnErrorBinding.inflate(
            LayoutInflater.from(group.context),
            null,
            false,
        ).also { binding ->

            binding.root.layoutParams =
                when (group) {

                    is CoordinatorLayout -> {
                        CoordinatorLayout.LayoutParams(
                            WRAP_CONTENT,
                            WRAP_CONTENT,
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                    }

                    is FragmentContainerView -> {
                        // FragmentContainerView requires its child views to carry the owning
                        // fragment under this tag. This case comes before FrameLayout because
                        // FragmentContainerView is a FrameLayout subclass.
                        binding.root.setTag(R.id.fragment_container_view_tag, fragment)
                        FrameLayout.LayoutParams(
                            WRAP_CONTENT,
                            WRAP_CONTENT,
                            Gravity.CENTER,
                        )
                    }

                    is FrameLayout -> {
                        FrameLayout.LayoutParams(
                            WRAP_CONTENT,
                            WRAP_CONTENT,
                            Gravity.CENTER,
                        )
                    }

                    is ConstraintLayout -> {
                        ConstraintLayout.LayoutParams(
                            WRAP_CONTENT,
                            WRAP_CONTENT,
                        ).apply {
                            // Constraining all four sides to the parent centers the wrap-content
                            // view in both directions, like Gravity.CENTER in the other branches.
                            topToTop = ConstraintSet.PARENT_ID
                            rightToRight = ConstraintSet.PARENT_ID
                            leftToLeft = ConstraintSet.PARENT_ID
                            bottomToBottom = ConstraintSet.PARENT_ID
                        }
                    }

                    else -> {
                        throw IllegalArgumentException("Can't attach $binding to ${binding.root}")
                    }
                }

            // INVISIBLE rather than GONE keeps the view's space reserved while it is hidden.
            binding.root.visibility = View.INVISIBLE

            // The icon and message are resolved once, here; they are constructor values, so
            // nothing reads them again later.
            binding.iconImage.setImageDrawable(icon.resolve(binding.getBindingContext()))
            binding.messageText.text = message.resolve(binding.getBindingContext())

            when (button) {
                // GONE removes the button from layout, so it takes no space.
                Button.None -> binding.actionBtn.visibility = View.GONE
                is Button.Action -> {
                    binding.actionBtn.visibility = View.VISIBLE
                    binding.actionBtn.setOnClickListener {
                        button.action()
                    }
                    binding.actionBtn.text = button.title.resolveString(binding.getBindingContext())
                    binding.actionBtn.iconDrawable = button.icon.resolve(binding.getBindingContext())
                }
            }

            // Stored only after every part is set up, so setContentVisible always acts on a fully
            // configured view.
            this.binding = binding
        }.root
    }

    override fun destroyView() {
        binding = null
    }

    /**
     * The safe call means it does nothing before createView or after destroyView. Hiding uses
     * INVISIBLE, matching the initial state.
     */
    fun setContentVisible(visible: Boolean) {
        binding
            ?.root?.visibility =
            if (visible) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
    }
}
