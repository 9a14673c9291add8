/*
 * Glide listener that hides a shimmer placeholder when a load succeeds or fails, each per its
 * flag. The layout is held weakly, so a pending request does not keep it alive; once collected,
 * nothing happens.
 */
package com.privovik.squireui.glide

import com.privovik.squireui.indicators.SquireShimmerLayout

import java.lang.ref.WeakReference

/**
 * A `RequestListener` that allows hiding the shimmering placeholder.
 */
class ShimmerHiderGlideRequestListener(
    shimmer: WeakReference<SquireShimmerLayout>,
    hideOnResourceReady: Boolean,
    hideOnLoadFailed: Boolean
) : SimpleGlideRequestListener(
    onLoadFailed = { if (hideOnLoadFailed) shimmer.get()?.hideShimmer() },
    onResourceReady = { if (hideOnResourceReady) shimmer.get()?.hideShimmer() }
) {

    // Here both flags default to false, so hiding must be opted into.
    constructor(
        shimmer: SquireShimmerLayout,
        hideOnResourceReady: Boolean = false,
        hideOnLoadFailed: Boolean = false
    ) : this(WeakReference(shimmer), hideOnResourceReady, hideOnLoadFailed)
}
