/*
 * Builds list adapter delegates for the home screen's appointment rows: primary and secondary
 * variants of group and single appointments, plus a "view more" row. Each delegate inflates its
 * view-binding layout and wires click listeners once per view holder. Its bind block then rewrites
 * every text, avatar and visibility field each time an item is bound. The two primary rows share
 * displayShopPhotoOrAddressAsPlaceholder, which either shows a static drawable with optional
 * placeholder text or starts a Glide load whose listener hides or shows that text based on the
 * result.
 */
package com.privovik.squire.screens.home.appointments.data

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fullstory.FS
import com.privovik.squire.databinding.ItemHomeAppointmentViewMoreBinding
import com.privovik.squire.databinding.ItemHomeGroupAppointmentPrimaryBinding
import com.privovik.squire.databinding.ItemHomeGroupAppointmentSecondaryBinding
import com.privovik.squire.databinding.ItemHomeSingleAppointmentPrimaryBinding
import com.privovik.squire.databinding.ItemHomeSingleAppointmentSecondaryBinding
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.list.SquireListItem
import com.privovik.squirecutzconnect.R
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Row for a primary group appointment: the whole row and its action button each pass the bound
 * item to their own callback.
 */
internal fun homeAppointmentsPrimaryGroupApptListItemDelegate(
    onRootClick: (HomeAppointmentsPrimaryGroupApptListItem) -> Unit,
    onActionClick: (HomeAppointmentsPrimaryGroupApptListItem) -> Unit
) = adapterDelegateViewBinding<HomeAppointmentsPrimaryGroupApptListItem, SquireListItem, ItemHomeGroupAppointmentPrimaryBinding>({ inflater, root ->
    ItemHomeGroupAppointmentPrimaryBinding.inflate(inflater, root, false)
}) {
    with(binding) {
        // These listeners are set once at creation but read `item` when the click happens, so
        // after recycling they report the row's current item.
        root.setOnClickListener { onRootClick(item) }
        actionBtn.setOnClickListener { onActionClick(item) }

        // Runs on every rebind of a possibly recycled view, so every field must be assigned here
        // or the previous item's values would remain.
        bind {
            with(binding) {
                appointmentsCount.text = item.appointmentsCountText.resolve(context)
                atShopName.text = item.atShopNameText.resolve(context)
                logo.setState(SquireAvatarView.State.Load(
                    name = item.shopAliasOrNameInitials,
                    url = item.shopLogoUrl
                ))
                actionBtn.text = item.actionButtonText.resolveString(context)

                // The helper picks between the shop photo and the placeholder text and sets the
                // visibility of both views.
                displayShopPhotoOrAddressAsPlaceholder(
                    url = item.shopPhotoUrl,
                    text = item.photoPlaceholderText,
                    placeholderView = addressAsPhotoPlaceholder,
                    shopPhoto = shopPhoto,
                )
            }
        }
    }
}

/**
 * Row for a primary single appointment, with an optional barber avatar and an action button.
 */
internal fun homeAppointmentsPrimarySingleApptListItemDelegate(
    onRootClick: (HomeAppointmentsPrimarySingleApptListItem) -> Unit,
    onActionClick: (HomeAppointmentsPrimarySingleApptListItem) -> Unit,
) = adapterDelegateViewBinding<HomeAppointmentsPrimarySingleApptListItem, SquireListItem, ItemHomeSingleAppointmentPrimaryBinding>({ inflater, root ->
    ItemHomeSingleAppointmentPrimaryBinding.inflate(inflater, root, false)
}) {
    with(binding) {
        root.setOnClickListener { onRootClick(item) }
        actionBtn.setOnClickListener { onActionClick(item) }

        bind {
            with(binding) {
                shopName.text = item.shopName
                barberName.text = item.barberNameLabelText.resolve(context)

                val barberInfo = item.barberInfo
                // Both branches set visibility, so a recycled row that showed an avatar hides it
                // again. INVISIBLE keeps the avatar's space reserved, so the row's layout does not
                // shift.
                if (barberInfo == null) {
                    barberAvatar.visibility = View.INVISIBLE
                } else {
                    barberAvatar.visibility = View.VISIBLE
                    barberAvatar.setState(SquireAvatarView.State.Load(
                        name = barberInfo.barberInitials,
                        url = barberInfo.barberPhotoUrl
                    ))
                }
                actionBtn.text = item.actionButtonText.resolve(context)

                displayShopPhotoOrAddressAsPlaceholder(
                    url = item.shopPhotoUrl,
                    text = item.photoPlaceholderText,
                    placeholderView = addressAsPhotoPlaceholder,
                    shopPhoto = shopPhoto,
                )
            }
        }
    }
}


/**
 * Secondary group row: clicking the root is its only action, and it shows an appointment time
 * instead of a shop photo.
 */
internal fun homeAppointmentsSecondaryGroupApptListItemDelegate(
    onRootClick: (HomeAppointmentsSecondaryGroupApptListItem) -> Unit
) = adapterDelegateViewBinding<HomeAppointmentsSecondaryGroupApptListItem, SquireListItem, ItemHomeGroupAppointmentSecondaryBinding>({ inflater, root ->
    ItemHomeGroupAppointmentSecondaryBinding.inflate(inflater, root, false)
}) {
    with(binding) {
        root.setOnClickListener { onRootClick(item) }

        bind {
            with(binding) {
                appointmentsCount.text = item.appointmentsCountText.resolve(context)
                atShopName.text = item.atShopNameText.resolve(context)
                logo.setState(SquireAvatarView.State.Load(
                    name = item.shopAliasOrNameInitials,
                    url = item.shopLogoUrl
                ))
                // A null time sets the text to null, which clears whatever time the recycled view
                // showed before.
                appointmentTime.text = item.appointmentTime?.resolve(context)
            }
        }
    }
}

/**
 * Secondary single row: it handles the barber avatar the same way as the primary single row and
 * adds an appointment time.
 */
internal fun homeAppointmentsSecondarySingleApptListItemDelegate(
    onRootClick: (HomeAppointmentsSecondarySingleApptListItem) -> Unit
) = adapterDelegateViewBinding<HomeAppointmentsSecondarySingleApptListItem, SquireListItem, ItemHomeSingleAppointmentSecondaryBinding>({ inflater, root ->
    ItemHomeSingleAppointmentSecondaryBinding.inflate(
        inflater,
        root,
        false
    )
}) {
    with(binding) {
        root.setOnClickListener { onRootClick(item) }
        bind {
            with(binding) {
                shopName.text = item.shopName
                barberName.text = item.barberNameLabelText.resolve(context)

                val barberInfo = item.barberInfo
                if (barberInfo == null) {
                    barberAvatar.visibility = View.INVISIBLE
                } else {
                    barberAvatar.visibility = View.VISIBLE
                    barberAvatar.setState(SquireAvatarView.State.Load(
                        name = barberInfo.barberInitials,
                        url = barberInfo.barberPhotoUrl
                    ))
                }

                appointmentTime.text = item.appointmentTime?.resolve(context)
            }
        }
    }

}

/**
 * Row that only shows a text label. Its callback takes no argument because the row has no data the
 * caller needs.
 */
internal fun homeAppointmentsViewMoreListItemDelegate(
    onClick: () -> Unit
) = adapterDelegateViewBinding<HomeAppointmentsViewMoreListItem, SquireListItem, ItemHomeAppointmentViewMoreBinding>({ inflater, root ->
    ItemHomeAppointmentViewMoreBinding.inflate(inflater, root, false)
}) {
    with(binding) {
        root.setOnClickListener { onClick() }

        bind {
            with(binding) {
                text.text = item.upcomingAppointmentsText.resolve(context)
            }
        }
    }
}

/**
 * Sets the drawable through the FS resource wrapper when the view is an ImageView, otherwise
 * directly on the view.
 */
fun setPlaceholderImage(view: AppCompatImageView, @DrawableRes resId: Int) {
    if (view is ImageView) {
        FS.Resources_setImageResource(view, resId)
    } else {
        view.setImageResource(resId)
    }
}

/**
 * Shows the shop photo from `url` when one is given. The address `text` is used in place of the
 * photo when there is no URL or the load fails. The text view is hidden whenever `text` is null or
 * empty.
 */
fun displayShopPhotoOrAddressAsPlaceholder(
    url: String?,
    text: String?,
    placeholderView: MaterialTextView,
    shopPhoto: AppCompatImageView,
) {
    // No URL means no request. Clearing cancels any earlier Glide load on this recycled view, so
    // it cannot later overwrite the static placeholder. For example, url "" and text null leads to
    // a hidden text view plus the placeholder drawable.
    if (url.isNullOrEmpty()) {
        placeholderView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        placeholderView.text = text
        Glide.with(shopPhoto.context.applicationContext).clear(shopPhoto)
        setPlaceholderImage(shopPhoto, R.drawable.barbershop_placeholder)
    } else {
        // The photo view's context must be an Activity here, or the cast throws.
        val activity = shopPhoto.context as Activity
        // The request uses the application context, so it is not bound to the activity's
        // lifecycle. The placeholder drawable shows until the load finishes.
        Glide.with(activity.applicationContext).load(url)
            .placeholder(R.drawable.barbershop_placeholder)
            .centerCrop()
            .listener(object : RequestListener<Drawable> {
                // On failure the shop address is shown in place of the photo
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    placeholderView.visibility =
                        if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
                    placeholderView.text = text
                    // Returning true marks the failure as handled, so Glide skips the target's own
                    // failure handling.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide place the loaded drawable into shopPhoto. The
                    // address text is hidden so it does not sit over the photo.
                    placeholderView.visibility = View.GONE
                    return false
                }
            })
            .into(shopPhoto)
    }
}
