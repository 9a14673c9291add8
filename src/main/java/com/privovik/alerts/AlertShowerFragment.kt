/*
 * Hosts the on-screen alert stack as a fragment whose state renders each Alert into an
 * AlertListItem, choosing icon, content color and background color by AlertType. The list cannot
 * be scrolled; its item animator dispatches OnAlertJustShown for each holder it reports, carrying
 * that holder's alert. One ItemTouchHelper is shared: the row delegate starts swipes through it,
 * and its callback ends the swiped alert's animator. The view model is created lazily through
 * ViewModelProvider with a factory built from the fragment's scope.
 */
package com.privovik.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovik.alerts.data.Alert
import com.privovik.alerts.data.AlertType
import com.privovik.alerts.databinding.FragmentAlertShowerBinding
import com.privovik.common.analytics.AnalyticsScreenName
import com.privovik.common.insets.applyTopInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.requireScope
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBindingFragment
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.squirecutzconnect.R
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import toothpick.config.Module

internal class AlertShowerFragment :
    EffektFragment<AlertShower.State, AlertShower.Msg, AlertShower.Deps>(R.layout.fragment_alert_shower) {

    // Overrides

    override val screenName: AnalyticsScreenName = AnalyticsScreenName.DoNotTrack
    /**
     * Each read builds a new array holding a new AlertShowerModule bound to this fragment.
     */
    override val modules: Array<Module> get() = emptyArray<Module>() + AlertShowerModule(this@AlertShowerFragment)

    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        binding.primaryList.applyTopInsets()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The non-null assertion throws if the fragment's view is created without a parent
        // container; disabling clipping lets the list's children draw outside the container's
        // bounds.
        container!!.clipChildren = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.primaryList.apply {
            // Vertical scrolling is disabled, so alerts cannot be scrolled by the user.
            layoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
                override fun canScrollVertically(): Boolean = false
            }
            // The holder's alert is read through getAlert, which requires the holder to come from
            // the alert list item delegate.
            itemAnimator = AlertItemAnimator { holder ->
                val alert: Alert = getAlert(holder)
                dispatchMessage(AlertShower.Msg.OnAlertJustShown(alert))
            }
            setDelegates(
                alertShowerListItemDelegate(RES_MAX_PROGRESS) {
                    this@AlertShowerFragment.itemTouchHelper.startSwipe(it)
                }
            )
            // Attaching hooks the swipe callback to this list; startSwipe only takes effect on a
            // helper attached to the holder's list.
            this@AlertShowerFragment.itemTouchHelper.attachToRecyclerView(this)
        }
    }

    /**
     * NONE mode skips synchronization, so the first access must not race across threads;
     * ViewModelProvider returns the existing instance for this fragment when there is one.
     */
    private val alertShowerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val component = requireScope()
        ViewModelProvider(this, ViewModelFactory(component, this)).get(AlertShowerViewModel::class.java)
    }

    override val viewModel: EffektViewModel<AlertShower.State, AlertShower.Msg, AlertShower.Deps> get() = alertShowerViewModel

    private val binding by viewBindingFragment(FragmentAlertShowerBinding::bind)

    /**
     * Built at construction, so the helper already exists when onViewCreated attaches it. When an
     * alert is swiped, ending its animator moves the animation straight to its end value.
     */
    private val itemTouchHelper = ItemTouchHelper(
        AlertItemTouchCallback {
            it.animator?.end()
        }
    )

    // Render

    override fun AlertShower.State.render() {
        // Each alert's uid, as a string, is the item's first argument; the second argument to
        // setItems is passed as null.
        binding.primaryList.setItems(
            alerts.map { alert ->
                AlertListItem(
                    alert.alertUid.toString(),
                    alert,
                    alert.animator,
                    alert.message,
                    when (alert.type) {
                        AlertType.Info -> Image.ResImage(R.drawable.ic_alert_info)
                        AlertType.Error -> Image.ResImage(R.drawable.ic_alert_error)
                        AlertType.Success -> Image.ResImage(R.drawable.ic_alert_success)
                    },
                    when (alert.type) {
                        AlertType.Info -> Color.ThemeColor(R.attr.squireColorOnInfo)
                        AlertType.Error -> Color.ThemeColor(R.attr.squireColorOnError)
                        AlertType.Success -> Color.ThemeColor(R.attr.squireColorOnSuccess)
                    },
                    when (alert.type) {
                        AlertType.Info -> Color.ThemeColor(R.attr.squireColorInfo)
                        AlertType.Error -> Color.ThemeColor(R.attr.squireColorError)
                        AlertType.Success -> Color.ThemeColor(R.attr.squireColorSuccess)
                    },
                )
            },
            null
        )
    }

    // Constants

    companion object {

        /**
         * Maximum of each row's progress ring; the animator's Int values are shown against this
         * scale.
         */
        private const val RES_MAX_PROGRESS = 720
    }
}

// Takes the alert bound to a holder created by the alert list item delegate
private fun getAlert(viewHolder: RecyclerView.ViewHolder): Alert {
    // Both casts throw ClassCastException if the holder was created by a different delegate.
    return ((viewHolder as AdapterDelegateViewBindingViewHolder<*, *>).item as AlertListItem).alert
}
