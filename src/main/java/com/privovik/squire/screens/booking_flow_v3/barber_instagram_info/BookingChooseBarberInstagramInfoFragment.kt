/*
 * Shows a bottom sheet titled with the barber's name, with that barber's photos in a grid, a close
 * button and a "see more" button whose click goes to the view model as a message. The fragment
 * gets its arguments through newInstance and builds its view model from the fragment's scope.
 * onViewCreated wires the list once, and render then turns each state into list items and button
 * visibility. The enter transition is held back in onCreateView and released after the list's
 * first layout. Each cell shows a shimmer and a rounded placeholder until Glide delivers its
 * image.
 */
package com.privovik.squire.screens.booking_flow_v3.barber_instagram_info

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentBookingChooseBarberInstagramInfoBinding
import com.privovik.squire.databinding.ItemBookingChooseBarberInstagramInfoCellBinding
import com.privovik.squire.screens.booking_flow_v3.barber_instagram_info.data.BookingChooseBarberInstagramInfoArgs
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.glide.SimpleGlideRequestListener
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import com.privovik.squireui.widgets.GridSpaceItemDecoration
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.privovik.common.presentation.fragments.requireScope
import toothpick.config.Module

class BookingChooseBarberInstagramInfoFragment
    : BottomSheetFragment<BookingChooseBarberInstagramInfo.State, BookingChooseBarberInstagramInfo.Msg, BookingChooseBarberInstagramInfo.Deps>(R.layout.fragment_booking_choose_barber_instagram_info)
{

    // Built on first access without locking, from a factory that takes the fragment's scope from
    // requireScope() and the fragment itself.
    override val viewModel: BookingChooseBarberInstagramInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(requireScope(), this))[BookingChooseBarberInstagramInfoViewModel::class.java]
    }
    override val modules: Array<Module>
        get() {
            // Each read of this property builds a new array holding a new module bound to this
            // fragment.
            return emptyArray<Module>() + BookingChooseBarberInstagramInfoModule(this)
        }

    // Assigned in newInstance, and read in onViewCreated for the title.
    internal var instagramInfoArgs: BookingChooseBarberInstagramInfoArgs by FragmentArgumentDelegate()
    private val binding by viewBindingFragment(FragmentBookingChooseBarberInstagramInfoBinding::bind)

    override fun initBehavior(sheetBehavior: SquireBottomSheetBehavior<FrameLayout>, bottomContainer: ViewGroup) {
        // The themed scrim is set before super runs, so the base setup already sees it.
        sheetBehavior.scrimInfo = ScrimInfo.createThemed(bottomContainer.context)
        super.initBehavior(sheetBehavior, bottomContainer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Released by startPostponedTransitionOnLayout in onViewCreated once the list has laid
        // out.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = instagramInfoArgs.barber.name.fullName
        val listView = binding.listView
        startPostponedTransitionOnLayout(listView)
        // Converts 3dp of spacing to pixels and truncates. At a display density of 2.0 this gives
        // 6 px.
        listView.addItemDecoration(GridSpaceItemDecoration(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, view.context.resources.displayMetrics).toInt()))
        listView.layoutManager = GridLayoutManager(view.context, 6).apply {
            // A single photo takes the whole row, two photos share it, otherwise three per row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The span comes from the total item count, not from the position, so every
                    // cell gets the same width. With 6 spans, 5 photos give a full row of three,
                    // then a row of two that leaves the last third empty.
                    return when (listView.adapter!!.itemCount) {
                        1 -> 6
                        2 -> 3
                        else -> 2
                    }
                }
            }
        }
        listView.setDelegates(
                adapterDelegateViewBinding<BookingChooseBarberInstagramInfoCellListItem, Any, ItemBookingChooseBarberInstagramInfoCellBinding>(
                        { inflater, viewGroup -> ItemBookingChooseBarberInstagramInfoCellBinding.inflate(inflater, viewGroup, false) }
                ) {
                    bind {
                        // The shimmer and placeholder background stay until the listener below
                        // reports the image ready.
                        binding.imageShimmerLayout.showShimmer()
                        binding.image.setBackgroundResource(R.drawable.background_rounded_8)
                        Glide.with(itemView)
                                .load(item.data.image.url)
                                .transform(CenterCrop(), RoundedCorners(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, itemView.resources.displayMetrics).toInt()))
                                .listener(SimpleGlideRequestListener(
                                        onResourceReady = {
                                            binding.imageShimmerLayout.hideShimmer()
                                            binding.image.background = null
                                        }
                                ))
                                .into(binding.image)
                    }
                    onViewRecycled {
                        // Clears the pending or finished load, so a late result cannot land in a
                        // view that is reused for another photo.
                        Glide.with(itemView).clear(binding.image)
                        binding.imageShimmerLayout.hideShimmer()
                    }
                }
        )
        binding.closeView.setOnClickListener {
            dismiss()
        }
        binding.seeMore.setOnClickListener {
            // The button is shown only when state.showSeeMore is true. What the click does is left
            // to the view model.
            viewModel.dispatch(BookingChooseBarberInstagramInfo.Msg.SeeMoreClicked)
        }
    }

    override fun BookingChooseBarberInstagramInfo.State.render() {
        val state = this
        val binding = binding
        binding.seeMore.isVisible = state.showSeeMore
        // Builds a fresh list of wrapped items on every render and passes null as the second
        // argument.
        binding.listView.setItems(
            state.items.map {
                BookingChooseBarberInstagramInfoCellListItem(it)
            },
            null
        )
    }

    companion object {
        /**
         * Stores the arguments on a new instance before it is shown.
         */
        fun newInstance(args: BookingChooseBarberInstagramInfoArgs) = BookingChooseBarberInstagramInfoFragment().apply { instagramInfoArgs = args }
    }
}
