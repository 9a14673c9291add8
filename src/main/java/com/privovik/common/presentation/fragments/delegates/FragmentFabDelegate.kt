/*
 * Creates a square button, 80 dp on each side, at the bottom center of a fragment's layout. It
 * picks layout params that match the parent's class: FrameLayout and CoordinatorLayout parents get
 * gravity, a ConstraintLayout parent gets constraints, and any other parent is rejected. The
 * button starts invisible and pushed down by one button height, and each click calls the supplied
 * action. Inside the insets callback, the button fades out while the keyboard is visible and fades
 * back in when it hides. The created button is kept in a field from createView until destroyView
 * clears it.
 */
package com.privovik.common.presentation.fragments.delegates

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.privovik.common.insets.BottomInsetConfig
import com.privovik.common.insets.InsetsConfig
import com.privovik.common.insets.applyInsets
import com.privovik.squireui.buttons.SquareButton
import com.privovik.squirecutzconnect.R

class FragmentFabDelegate(
    fragment: Fragment,
    rootProvider: () -> View,
    private val action: () -> Unit,
    private val iconType: SquareButton.IconType,
) : FragmentUiDelegate<FragmentFabDelegate>(fragment, rootProvider) {

    /**
     * Side length in dp. Each use converts it to pixels with TypedValue.applyDimension, so at
     * density 2.75 it gives 80 × 2.75 = 220 px.
     */
    private val fabSize = 80

    /** In dp: the hidden button sits this far below its place, one button height. */
    private val hiddenOffset = fabSize

    /**
     * Holds the button only between createView and destroyView; it is null before the first call
     * and after the second.
     */
    private var fabButton: SquareButton? = null

    override fun createView(group: ViewGroup): View {
        fabButton = SquareButton(group.context).apply {
            this.iconType = this@FragmentFabDelegate.iconType
            // Branch order matters: FragmentContainerView is a FrameLayout, so it must be tested
            // before the FrameLayout case or its fragment tag would never be set.
            layoutParams = when (group) {

                is FragmentContainerView -> {
                    // FragmentContainerView rejects added views that have no fragment stored under
                    // this tag, so the owning fragment is set before the button is added.
                    setTag(R.id.fragment_container_view_tag, fragment)
                    val width =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            fabSize.toFloat(),
                            group.resources.displayMetrics,
                        )
                            .toInt()
                    val height =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            fabSize.toFloat(),
                            group.resources.displayMetrics,
                        )
                            .toInt()
                    FrameLayout.LayoutParams(width, height, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                }

                is CoordinatorLayout -> {
                    val width =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            fabSize.toFloat(),
                            group.resources.displayMetrics,
                        )
                            .toInt()
                    val height =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            fabSize.toFloat(),
                            group.resources.displayMetrics,
                        )
                            .toInt()
                    CoordinatorLayout.LayoutParams(width, height).apply {
                        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    }
                }

                is FrameLayout -> {
                    val width =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            fabSize.toFloat(),
                            group.resources.displayMetrics,
                        )
                            .toInt()
                    val height =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            fabSize.toFloat(),
                            group.resources.displayMetrics,
                        )
                            .toInt()
                    FrameLayout.LayoutParams(width, height, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                }

                is ConstraintLayout -> {
                    val width =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            fabSize.toFloat(),
                            group.resources.displayMetrics,
                        )
                            .toInt()
                    val height =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            fabSize.toFloat(),
                            group.resources.displayMetrics,
                        )
                            .toInt()
                    ConstraintLayout.LayoutParams(
                        width,
                        height,
                    ).apply {
                        // Constraining both left and right to the parent centers the button
                        // horizontally, which matches the bottom-center gravity used in the other
                        // branches.
                        rightToRight = ConstraintSet.PARENT_ID
                        leftToLeft = ConstraintSet.PARENT_ID
                        bottomToBottom = ConstraintSet.PARENT_ID
                    }
                }

                else -> {
                    // Any other parent, such as a LinearLayout, ends up here; $this is the button
                    // being built, not the delegate.
                    throw IllegalArgumentException("Can't attach $this to $group")
                }

            }.apply {
                // Runs on whichever params the branch returned. All three are MarginLayoutParams,
                // so the same grid_3 bottom margin applies to every accepted parent.
                bottomMargin = fragment.resources.getDimensionPixelSize(R.dimen.grid_3)
            }

            // Invokes the constructor's action on each click; the listener does no checks of its
            // own.
            setOnClickListener {
                action()
            }

            // Starts hidden, shifted down
            visibility = View.INVISIBLE

            // Shifts the button down by hiddenOffset converted to pixels, so 80 dp at density 2.0
            // gives 160 px.
            translationY =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    hiddenOffset.toFloat(),
                    resources.displayMetrics,
                )

            applyInsets(
                InsetsConfig(
                    bottomConfig = BottomInsetConfig.defaultConfig,
                ),
            ) { insets ->
                // Fades out while the keyboard is shown
                val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                // Only alpha is animated: to 0 when the IME is visible, otherwise back to 1.
                // Visibility and translationY stay as they are, so this callback alone does not
                // reveal the button.
                animate().alpha(
                    if (imeVisible) {
                        0f
                    } else {
                        1f
                    },
                )
                    .start()
            }
        }

        return fabButton as View
    }

    override fun destroyView() {
        // Only the reference is dropped; the view itself is not removed from its parent here.
        fabButton = null
    }
}
