/*
 * Moves an AlertShowerFragment's view between the activity's alert container and the topmost
 * resumed bottom sheet, so alerts appear inside the open sheet. The nested callback tracks two
 * things: the bottom sheets that are currently resumed, in resume order, and the alert fragment's
 * current view. Any change to either calls attachView, which detaches the view and adds it to the
 * right parent.
 */
package com.privovik.squire.android.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import com.privovik.alerts.AlertShowerFragment
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.utils.removeFromParent
import com.privovik.squirecutzconnect.R

class AlertShowerHelper(
    val activity: MainActivity,
    val alertsContainer: ViewGroup
) {

    /**
     * Listens to fragment's lifecycle to move the [AlertShowerFragment] view up the screen by changing its
     * parent when a [BottomSheetDialogFragment] is shown, and back into [alertsContainer] when none is.
     */
    internal class AlertShowerFragmentLifecycleCallback(
        private val alertShowerFragment: AlertShowerFragment,
        private val alertsContainer: ViewGroup
    ) : FragmentManager.FragmentLifecycleCallbacks() {

        // keep track of the resumed bottom sheets, so the view can be reattached every time they change
        private val fragments: MutableList<Fragment> = mutableListOf()
        /**
         * Null before the alert fragment's view is created and after it is destroyed; attachView
         * does nothing while it is null.
         */
        private var currentView: View? = null

        /**
         * Always detaches first, so the view never has two parents. Only bottom sheets are ever
         * added to the list, so the non-sheet branch runs when no sheet is resumed, that is, when
         * lastOrNull returns null.
         */
        private fun attachView() {
            val view = currentView ?: return
            view.removeFromParent()

            val currentVisibleDialog = fragments.lastOrNull()
            if (currentVisibleDialog !is BottomSheetDialogFragment<*, *, *>) {
                alertsContainer.addView(view)
            } else {
                // The sheet's view found under R.id.container is cast to FrameLayout; it hosts the
                // alert container.
                val dialogContentView = currentVisibleDialog.run {
                    createFragmentContainer().onFindViewById(R.id.container) as FrameLayout
                }
                // Reuses a view with id alertsDialogContainer if the sheet has one. Otherwise it
                // adds a full-size FragmentContainerView with clipChildren off, so children drawn
                // outside its bounds are not cut.
                val dialogAlertsContainer =
                    dialogContentView.findViewById<FragmentContainerView?>(R.id.alertsDialogContainer) ?: run {
                        val dialogAlertsContainer = FragmentContainerView(dialogContentView.context).apply {
                            clipChildren = false
                        }
                        dialogContentView.addView(
                            dialogAlertsContainer,
                            FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                        )
                        dialogAlertsContainer
                    }
                // The alert view spans the sheet's width but only its own content height.
                dialogAlertsContainer.addView(
                    view,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        }

        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState)
            if (f is AlertShowerFragment) {
                // The view is read from the constructor's alertShowerFragment, not from the
                // callback's f or v, even though the check matches any AlertShowerFragment.
                currentView = alertShowerFragment.view
                attachView()
            }
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentViewDestroyed(fm, f)
            if (f is AlertShowerFragment) {
                // Detaching on destroy keeps a destroyed view out of both the alert container and
                // the sheet containers.
                currentView?.run(View::removeFromParent)
                currentView = null
            }
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)

            // Sheets are appended in resume order, and the last one is treated as visible. For
            // example, resuming A then B puts alerts in B; pausing B moves them back to A.
            if (f is BottomSheetDialogFragment<*, *, *>) {
                fragments.add(f)
                attachView()
            }
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            super.onFragmentPaused(fm, f)

            if (f is BottomSheetDialogFragment<*, *, *>) {
                // remove drops the first matching entry; if the list is then empty, attachView
                // returns the view to alertsContainer.
                fragments.remove(f)
                attachView()
            }
        }
    }
}
