/*
 * A payment-cart card that displays one booked appointment: barber name and avatar, main service,
 * add-on rows, subtotal, time and total duration, and tip controls. The layout is inflated once in
 * init and wrapped in a binding assembled by hand. Each call to bind(CartApptUiModel) then
 * rewrites every section from that model. Add-on rows are reused across binds when their count
 * matches. Tip views are handed to a controller that is created on the first bind and kept, and
 * tip events reach this view's callback properties through it.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.privovik.common.utils.getOrdinalSuffix
import com.privovik.common.utils.toTimeText
import com.privovik.resources.Text
import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.databinding.ItemBookingCartV2AppointmentBinding
import com.privovik.squire.databinding.ItemBookingCartV2RowTitleValueBinding
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.cart.v2.BookingCartV2Mapper
import com.privovik.squire.screens.booking_flow_v3.cart.v2.TipViewsController
import com.privovik.squire.screens.booking_flow_v3.cart.v2.toTipViewBinding
import com.privovik.squire.utils.costText
import com.privovik.squire.utils.servicesDurationText
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.utils.bindText
import com.privovik.squireui.utils.resolveColorAttribute
import com.privovik.squireui.utils.rippleColor
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import timber.log.Timber

class CartAppointmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {
    private val binding: ItemBookingCartV2AppointmentBinding

    init {
        // Inflating with this card as the parent puts the layout's views directly inside the card,
        // which then becomes the binding root.
        LayoutInflater.from(context).inflate(R.layout.item_booking_cart_v2_appointment, this)

        // Looks up a required child view, failing like a generated view binding does
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Fails fast if the layout lacks the avatar container, though the view itself is not kept.
        requireView<FrameLayout>(R.id.apptAvatarContainer)
        // Arguments are passed by position, so their order must match the binding constructor's
        // parameter order exactly.
        binding = ItemBookingCartV2AppointmentBinding(
            this,
            requireView(R.id.apptAvatarForAnyBarber),
            requireView(R.id.apptAvatarForBarber),
            requireView(R.id.apptBarberName),
            requireView(R.id.apptMainServiceName),
            requireView(R.id.apptMainServicePrice),
            requireView(R.id.apptServicesAddons),
            requireView(R.id.apptSubtotalPrice),
            requireView<View>(R.id.apptTimeInfo).let {
                // The time row is an included title/value layout, so it gets its own nested
                // binding that exposes title and value.
                ItemBookingCartV2RowTitleValueBinding.bind(it)
            },
            requireView(R.id.tipChangeContainer),
            requireView(R.id.tipInfoContainer),
            requireView(R.id.tipInfoTextValue),
            requireView(R.id.tipInfoTitle),
            requireView(R.id.tipInfoTooltipButton)
        )

        // Card styling is applied after inflation: no checked icon, no elevation, a shape from the
        // card style, no foreground tint, a themed gray background and the theme ripple.
        this.run {
            this.checkedIcon = null
            this.cardElevation = 0.0f
            this.shapeAppearanceModel =
                ShapeAppearanceModel.builder(
                    context,
                    R.style.ShapeAppearance_Squire_CardComponent,
                    0
                ).build()
            this.setCardForegroundColor(null)
            this.setCardBackgroundColor(resolveColorAttribute(R.attr.squireColorCartGray5, context))
            this.setRippleColor(context.rippleColor())
        }
    }

    /**
     * The controller's lambdas read these properties each time an event fires, so callbacks
     * assigned after the first bind still receive events.
     */
    var onTipSelected: ((Tip?) -> Unit)? = null
    var onCustomTipViewFocused: ((Boolean) -> Unit)? = null

    /**
     * Created lazily on the first bind and then reused, so later binds only rebind tip data.
     */
    private var tipViewsController: TipViewsController? = null

    /**
     * The view must have a lifecycle owner in its tree when this runs; otherwise the non-null
     * assertion on the scope throws.
     */
    private fun getBookingCartV2UIHelperApptTips(): TipViewsController {
        return TipViewsController(
            context = context,
            binding = binding.toTipViewBinding(),
            onTipSelected = { tip -> onTipSelected?.invoke(tip) },
            onCustomTipViewFocused = { focus -> onCustomTipViewFocused?.invoke(focus) },
            viewLifecycleScope = findViewTreeLifecycleOwner()?.lifecycleScope!!,
            cartStyle = true
        )
    }

    fun bind(cartApptUiModel: CartApptUiModel) {

        // Barber Info
        binding.apptBarberName.bindText(
            when (val barberInfo = cartApptUiModel.barberInfo) {
                is SelectedBarberInfo.WithBarber -> Text.PlainText(barberInfo.barber.name.displayName)
                is SelectedBarberInfo.AnyBarber -> Text.ResText(R.string.booking_cart_any_barber)
                // A null barberInfo yields null here, so the elvis operator falls back to the
                // guest barber name string.
                null -> null
            } ?: Text.ResText(R.string.booking_cart_v2_item_appt_guest_barber_name)
        )

        when(val barberInfo = cartApptUiModel.barberInfo) {
            is SelectedBarberInfo.WithBarber -> {
                binding.apptAvatarForAnyBarber.isVisible = false
                binding.apptAvatarForBarber.isVisible = true
                binding.apptAvatarForBarber.setState(
                    SquireAvatarView.State.Load(
                        barberInfo.barber.name.displayName,
                        barberInfo.barber.photo?.url
                    )
                )
            }
            is SelectedBarberInfo.AnyBarber -> {
                binding.apptAvatarForBarber.isVisible = false
                binding.apptAvatarForAnyBarber.isVisible = true
            }
            // With no barber info, the any-barber avatar is shown, the same as for AnyBarber.
            null -> {
                binding.apptAvatarForBarber.isVisible = false
                binding.apptAvatarForAnyBarber.isVisible = true
            }
        }

        // Subtotal price
        binding.apptSubtotalPrice.bindText(cartApptUiModel.subTotalPriceText)

        // Main service info
        binding.apptMainServiceName.bindText(
            BookingCartV2Mapper.serviceLabel(
                service = cartApptUiModel.mainService,
                isAddition = false
            )
        )
        // Visibility is read back from the bound text, so a null or empty service label hides the
        // row.
        binding.apptMainServiceName.isVisible = !binding.apptMainServiceName.text.isNullOrEmpty()

        // The main price appears only when it differs from the subtotal. For example, an add-on
        // makes the subtotal larger than the main service price, so both are shown.
        binding.apptMainServicePrice.isVisible = cartApptUiModel.isSubtotalDifferent
        binding.apptMainServicePrice.bindText(cartApptUiModel.mainServicePriceText)

        // Addon services
        val addons = cartApptUiModel.addonServices.map { service ->
            BookingCartV2Mapper.serviceLabel(
                service = service,
                isAddition = true
            ) to service.costText()
        }

        // Rows are rebuilt only when the count changes. With 2 add-ons and 3 existing rows, all
        // rows are removed and 2 are inflated. With 2 and 2, the existing views are rebound.
        val rows = binding.apptServicesAddons.run {
            if (childCount != addons.size) {
                removeAllViews()

                val layoutInflater = LayoutInflater.from(context)

                // Each row is inflated without attaching, so it gets the container's layout
                // params, and is then added explicitly through its binding root.
                List(addons.size) {
                    val view = layoutInflater.inflate(
                        R.layout.item_booking_cart_v2_row_title_value,
                        this,
                        false
                    )

                    ItemBookingCartV2RowTitleValueBinding.bind(view).apply {
                        addView(root)
                    }
                }
            } else {
                // Binding existing children only wraps them, so their current content is
                // overwritten by the loop below.
                children.map {
                    ItemBookingCartV2RowTitleValueBinding.bind(it)
                }.toList()
            }
        }

        addons.forEachIndexed { index, (serviceName, priceText) ->
            rows[index].run {
                // A null label hides the row, but its title and price are still bound so that
                // stale text is cleared.
                root.isVisible = serviceName != null
                title.bindText(serviceName)
                value.bindText(priceText)
            }
        }

        // Time info
        val timeText: Text.TemporalText? = when (val time = cartApptUiModel.timeInfo) {
            is BookingOrderSelection.SelectedTimeInfo.TimeSlot -> time.zonedDateTime.let { timeSlot ->
                Text.TemporalText(
                    temporal = timeSlot,
                    formatId = R.string.date_time_at,
                    args = listOf<Text>(
                        Text.PlainText(getOrdinalSuffix(timeSlot.dayOfMonth)),
                        timeSlot.toTimeText(8)
                    )
                )
            }
            is BookingOrderSelection.SelectedTimeInfo.WaitingList -> time.date?.let { dateTime ->
                Text.TemporalText(
                    temporal = dateTime,
                    formatId = R.string.booking_cart_waiting_list_date
                )
            }
            // With no time info, or a waiting list with no date, timeText is null and the whole
            // time row is hidden.
            null -> null
        }

        // Duration covers the main service, if any, plus every add-on.
        val totalDuration =
            (listOfNotNull(cartApptUiModel.mainService) + cartApptUiModel.addonServices)
                .servicesDurationText()

        // The row's visibility depends only on timeText, so a known duration is hidden whenever
        // there is no time.
        binding.apptTimeInfo.root.isVisible = timeText != null
        binding.apptTimeInfo.title.bindText(timeText?.resolve(context))
        binding.apptTimeInfo.value.bindText(totalDuration?.resolve(context))

        // The first bind creates the controller, which ties it to the view tree's lifecycle scope
        // at that moment.
        if (tipViewsController == null) {
            Timber.d("tipViewsController == null for ${cartApptUiModel.barberInfo}")
            tipViewsController = getBookingCartV2UIHelperApptTips()
        }

        // Tips
        tipViewsController?.bindTipInfo(
            tipInfo = cartApptUiModel.tipInformation,
            expanded = cartApptUiModel.shouldDisplayTipsSelection,
            dimmed = null
        )
    }
}
