/*
 * Draws shop markers and cluster bubbles on top of the library's default cluster renderer. The
 * constructor builds tinted drawables, a cluster icon generator and a ShopBitmapDescriptorFactory.
 * Single items take their icon from that factory, and a placeholder for a shop with a network logo
 * is later swapped on the live marker by an async fetch. Cluster icons come from the size bucket
 * and are cached per bucket.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools

import android.content.Context
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.resolveColorAttribute as getAttrColorValue
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.SquareTextView
import androidx.core.content.ContextCompat
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

class ShopsClusterRenderer(
    val context: Context,
    map: GoogleMap,
    val clusterManager: ClusterManager<ShopMapItem>
) : DefaultClusterRenderer<ShopMapItem>(context, map, clusterManager) {

    /**
     * Cluster icons keyed by size bucket; entries are never removed, so each bucket's bitmap is
     * built once for the renderer's life.
     */
    private val iconCache = SparseArray<BitmapDescriptor>()
    private val clusterIconGenerator: IconGenerator
    internal val bitmapDescriptorFactory: ShopBitmapDescriptorFactory

    /** The map takes taps (expanded) or only shows the shops. */
    var isActive: Boolean = false

    /**
     * Network logos are asked for only when this is true and the item is focused; a change shows
     * on each marker's next render or update.
     */
    var showNetworkLogos: Boolean = false

    init {
        val markerColor = getAttrColorValue(R.attr.squireColorSecondary, context)
        val markerLogoColor = getAttrColorValue(R.attr.squireColorPrimary, context)

        // Both drawables load the same resource; mutate() gives each its own state so the two
        // tints do not overwrite each other or other users of that drawable.
        val bgDrawable = ContextCompat.getDrawable(context, R.drawable.ic_map_item)!!.mutate().apply {
            setTint(markerColor)
        }
        val logoDrawable = ContextCompat.getDrawable(context, R.drawable.ic_map_item)!!.mutate().apply {
            setTint(markerLogoColor)
        }

        bgDrawable.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            logoDrawable.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }

        clusterIconGenerator = IconGenerator(context).apply {
            val cluserTextView = SquareTextView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                id = R.id.amu_text
                val twelveDpi = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
                setPadding(twelveDpi, twelveDpi, twelveDpi, twelveDpi)
            }

            // Put the text view into the icon container and keep it as the icon's text view
            setContentView(cluserTextView)

            setTextAppearance(context, R.style.TextAppearance_Squire_Cluster)
            setBackground(bgDrawable)
        }

        // 12 dp converted to whole pixels for the screen density, then handed to the factory with
        // both drawables and the logoimage resource.
        val fiftyDp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
        bitmapDescriptorFactory = ShopBitmapDescriptorFactory(context, fiftyDp, bgDrawable, logoDrawable, R.drawable.logoimage)
    }

    override fun onBeforeClusterItemRendered(item: ShopMapItem, markerOptions: MarkerOptions) {
        // A focused item with showNetworkLogos on asks the factory for its network logo; any other
        // item gets what the factory returns for false.
        val showNetworkLogo = showNetworkLogos && item.isFocused

        val placeholderMapLogo = bitmapDescriptorFactory
            .createMapLogo(context, item.shop, showNetworkLogo)

        markerOptions
            .icon(placeholderMapLogo.icon)
            .snippet(null)

        // Only a placeholder for a shop that has a network logo starts a background fetch; network
        // and local logos stay as they are.
        if (placeholderMapLogo is ShopMapLogo.PlaceholderMapLogo && placeholderMapLogo.shopHasNetworkLogo) {
            val fetchAndUpdateNetworkLogo =
                showNetworkLogos && item.isFocused

            bitmapDescriptorFactory
                .getAsyncNetworkBitmapDescriptorForShop(context, item.shop, fetchAndUpdateNetworkLogo) {
                    // The callback may run after the item was merged into a cluster or removed;
                    // then getMarker gives null and the update is dropped.
                    val marker = getMarker(item) ?: return@getAsyncNetworkBitmapDescriptorForShop
                    marker.setIcon(it.icon)
                    marker.setSnippet(null)
                    marker.showInfoWindow()
                }
        }
    }

    override fun onBeforeClusterRendered(cluster: Cluster<ShopMapItem>, markerOptions: MarkerOptions) {
        markerOptions.icon(createClusterIcon(cluster))
    }

    override fun onClusterUpdated(cluster: Cluster<ShopMapItem>, marker: Marker) {
        marker.setIcon(createClusterIcon(cluster))
    }

    /**
     * Same flow as the first render, but it sets the icon on the existing marker and leaves its
     * snippet unchanged.
     */
    override fun onClusterItemUpdated(item: ShopMapItem, marker: Marker) {
        val fetchAndUpdateNetworkLogo = showNetworkLogos && item.isFocused

        val placeholderMapLogo = bitmapDescriptorFactory
            .createMapLogo(context, item.shop, fetchAndUpdateNetworkLogo)

        marker.setIcon(placeholderMapLogo.icon)

        if (placeholderMapLogo is ShopMapLogo.PlaceholderMapLogo && placeholderMapLogo.shopHasNetworkLogo) {
            val fetchAndUpdateNetworkLogoBool =
                showNetworkLogos && item.isFocused

            bitmapDescriptorFactory
                .getAsyncNetworkBitmapDescriptorForShop(context, item.shop, fetchAndUpdateNetworkLogoBool) {
                    val updateMarker = getMarker(item) ?: return@getAsyncNetworkBitmapDescriptorForShop
                    updateMarker.setIcon(it.icon)
                    updateMarker.showInfoWindow()
                }
        }
    }

    /**
     * Only groups of two or more whose items all carry a shop are drawn as one bubble. For
     * example, three items with one null shop show as three markers.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<ShopMapItem>): Boolean {
        val allItemsHaveShop =
            cluster.size > 1 && !cluster.items.map { it.shop }.contains(null as Shop?)

        return allItemsHaveShop
    }

    /**
     * getBucket maps the cluster size to a bucket, so clusters in the same bucket share one cached
     * descriptor and makeIcon runs only on a cache miss.
     */
    private fun createClusterIcon(cluster: Cluster<ShopMapItem>): BitmapDescriptor {
        val bucket = getBucket(cluster)

        return iconCache.get(bucket) ?: run {
            // Buckets below the first (10) show the exact count, and larger ones get a trailing plus. For
            // example, bucket 50 reads "50+".
            val text = if (bucket < 10) {
                bucket.toString()
            } else {
                "$bucket+"
            }

            val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(text))

            iconCache.put(bucket, bitmapDescriptor)

            bitmapDescriptor
        }
    }
}
