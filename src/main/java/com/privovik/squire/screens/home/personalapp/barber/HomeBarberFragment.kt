/*
 * Shows a barber home screen as a two-column recycler list that is rebuilt from state on each
 * render. The fragment passes the state to HomeBarberMapper, and the mapper's items are set on the
 * recycler. Item taps, scrolling and the book button are sent back as HomeBarber messages through
 * dispatchMessage. HomeBarberModule binds the fragment's arguments into the injection scope, and
 * onPause may shrink those arguments before state is saved.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.privovik.common.presentation.fragments.requireScope
import timber.log.Timber
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovik.common.insets.applyBottomMarginInsets
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingFragment
import com.privovik.debugtoolarge.TransactionTooLargeTool
import com.privovik.squire.databinding.FragmentHomeBarberBinding
import com.privovik.squire.utils.mvu.FlowNavigation
import com.privovik.squirecutzconnect.R
import javax.inject.Inject
import navigation.Navigator
import toothpick.config.Module

class HomeBarberFragment :
    EffektFragment<HomeBarber.State, HomeBarber.Msg, HomeBarber.Deps>(R.layout.fragment_home_barber) {

    val binding by viewBindingFragment(FragmentHomeBarberBinding::bind)

    /**
     * Stored through FragmentArgumentDelegate, so it must be set, as newInstance does, before
     * HomeBarberModule reads it while the scope is built.
     */
    internal var homeBarberArgs: HomeBarberArgs by FragmentArgumentDelegate()

    @Inject
    lateinit var homeBarberMapper: HomeBarberMapper

    override val modules: Array<Module>
        get() = arrayOf(HomeBarberModule(this))

    /**
     * Looks up the Navigator bound under the FlowNavigation canonical name, not the unnamed
     * binding.
     */
    override val router: Navigator by lazy { requireScope().getInstance(Navigator::class.java, FlowNavigation::class.java.canonicalName) }

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first access is expected on the main
     * thread; the factory takes the fragment's injection scope.
     */
    override val viewModel: HomeBarberViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(requireScope(), this))[HomeBarberViewModel::class.java]
    }

    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        binding.apply {
            applyDefaultBottomInsets(barberHomeRecycler)
            bookAppointment.applyBottomMarginInsets()
        }
    }

    override fun onPause() {
        // Measures how large the arguments are once written to a Parcel, before super.onPause lets
        // the state be saved.
        val bytes = TransactionTooLargeTool.measureParcelSize(homeBarberArgs as Parcelable)
        // A size of 70000 bytes rebuilds the arguments, while 64000 keeps them.
        if (bytes > 65000) {
            Timber.w("args is bigger than 65KB, so we clear it. Bytes: $bytes")
            // Keeps config and sets the second constructor value to null, so the arguments get
            // smaller.
            homeBarberArgs = HomeBarberArgs(homeBarberArgs.config, null)
        }
        super.onPause()
    }

    override fun onViewCreated(view :View , savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.barberHomeRecycler.setDelegates(
            *arrayOf(
                homeBarberShowcaseItem(),
                homeBarberVideoTextListItemDelegate(viewLifecycleOwner),
                barberPrimaryAppointmentItemDelegate { customerBooking ->
                    dispatchMessage(HomeBarber.Msg.AppointmentClicked(customerBooking))
                },
                barberAdditionalAppointmentsDelegate { customerBooking ->
                    dispatchMessage(HomeBarber.Msg.AppointmentClicked(customerBooking))
                },
                barberMoreAppointmentsDelegate {
                    dispatchMessage(HomeBarber.Msg.MoreAppointmentsClicked())
                }
            )
        )
        val gridLayoutManager = GridLayoutManager(context, 2)
        // Showcase items take 1 of the 2 spans, so two of them sit side by side; every other item
        // fills the full row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (binding.barberHomeRecycler.adapter.items[position] is BarberShowcaseListItem) 1 else 2
            }
        }
        binding.barberHomeRecycler.layoutManager = gridLayoutManager
        binding.barberHomeRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private val videoHeight: Int = resources.getDimensionPixelSize(R.dimen.barber_video_height)
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With a videoHeight of 400 px, an offset of 150 gives true and 250 gives false; a
                // message is sent on every scroll callback, even if the value has not changed.
                val canShowUp = recyclerView.computeVerticalScrollOffset() < videoHeight / 2
                dispatchMessage(HomeBarber.Msg.CanShowUpActions(canShowUp))
            }
        })

        binding.bookAppointment.setOnClickListener {
            dispatchMessage(HomeBarber.Msg.BookNewAppointmentClicked())
        }
    }

    override fun HomeBarber.State.render() {
        val state = this
        // The whole item list is rebuilt from the full state on each render.
        val uiModel = homeBarberMapper.mapToItems(state)
        binding.barberHomeRecycler.setItems(uiModel.items)
    }

    companion object {
        fun newInstance(args: HomeBarberArgs) = HomeBarberFragment().apply { homeBarberArgs = args }
    }
}
