/*
 * Supplies three AdapterDelegates4 delegates that render a professional's details in one list of
 * Any: an info header, an experience block and a showcase photo. Each delegate inflates its view
 * binding without attaching it to the parent, since the RecyclerView attaches rows itself. Each
 * delegate then resolves the item's text against the row's context on every bind. Only the
 * showcase delegate holds a resource beyond its bound data: a Glide request, which it releases
 * when the row is recycled.
 */
package com.privovik.squire.screens.home.personalapp.search.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.privovik.squire.databinding.ItemProfessionalDetailsExperienceBinding
import com.privovik.squire.databinding.ItemProfessionalDetailsInformationBinding
import com.privovik.squire.databinding.ItemProfessionalDetailsShowcaseBinding
import com.privovik.squireui.glide.ShimmerHiderGlideRequestListener
import com.privovik.squireui.images.SquireAvatarView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Binds the header row: an avatar loaded from initials and URL, a title, and an optional
 * description.
 */
fun professionalDetailsInfoItem() =
    adapterDelegateViewBinding<ProfessionalDetailsInfoListItem, Any, ItemProfessionalDetailsInformationBinding>(
        { inflater: LayoutInflater, root: ViewGroup ->
            ItemProfessionalDetailsInformationBinding.inflate(
                inflater,
                root,
                false
            )
        }
    ) {
        bind {
            (binding as ItemProfessionalDetailsInformationBinding).apply {
                val item = item
                val context = context
                avatar.setState(SquireAvatarView.State.Load(item.initials, item.avatarUrl))
                title.text = item.title.resolve(context)
                description.apply {
                    text = item.description?.resolve(context)
                    // A null description hides the view, which also clears any text left from an
                    // earlier bind, so a reused row never shows stale text.
                    isVisible = item.description != null
                }
            }
        }
    }

/**
 * Binds three fixed label and value pairs. None is treated as optional, so all six texts are set
 * on every bind.
 */
fun professionalDetailsExperienceInfoItem() =
    adapterDelegateViewBinding<ProfessionalDetailsExperienceInfoListItem, Any, ItemProfessionalDetailsExperienceBinding>(
        { inflater: LayoutInflater, root: ViewGroup ->
            ItemProfessionalDetailsExperienceBinding.inflate(
                inflater,
                root,
                false
            )
        }
    ) {
        bind {
            (binding as ItemProfessionalDetailsExperienceBinding).apply {
                val item = item
                val context = context
                title1.text = item.title1.resolve(context)
                description1.text = item.value1.resolve(context)
                title2.text = item.title2.resolve(context)
                description2.text = item.value2.resolve(context)
                title3.text = item.title3.resolve(context)
                description3.text = item.value3.resolve(context)
            }
        }
    }

fun professionalDetailsShowcaseItem() =
    adapterDelegateViewBinding<ProfessionalDetailsShowcaseListItem, Any, ItemProfessionalDetailsShowcaseBinding>(
        { inflater: LayoutInflater, root: ViewGroup ->
            ItemProfessionalDetailsShowcaseBinding.inflate(
                inflater,
                root,
                false
            )
        }
    ) {
        bind {
            (binding as ItemProfessionalDetailsShowcaseBinding).apply {
                // The shimmer is shown again on each bind, so a reused row starts from its loading
                // state; the listener on the request is handed that shimmer.
                shimmer.showShimmer()
                Glide.with(imageView).load(item.workPhotoUrl).centerCrop()
                    .addListener(ShimmerHiderGlideRequestListener(shimmer, true))
                    .into(imageView)
            }
        }
        onViewRecycled {
            (binding as ItemProfessionalDetailsShowcaseBinding).apply {
                // Clearing cancels a pending load, so a slow image cannot land in a row already
                // rebound to another item.
                Glide.with(imageView).clear(imageView)
            }
        }
    }
