/*
 * Builds shop marker icons by drawing a logo bitmap over a background drawable. The logo comes
 * from a bundled drawable, a downloaded logo or a generated initial-letter placeholder.
 * createMapLogo answers synchronously, trying the local drawable, then the network cache, then a
 * placeholder. getAsyncNetworkBitmapDescriptorForShop downloads the logo with Glide and fills that
 * cache, so later createMapLogo calls for the shop return the network logo. Every path ends in
 * createMarkerIcon.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fullstory.FS
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.resolveColorAttribute as resolveColorAttr
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.security.MessageDigest
import kotlin.math.abs

/**
 * Background drawables are shared by every icon, and shopLogoMargins is the offset at which logos
 * are drawn inside them.
 */
internal class ShopBitmapDescriptorFactory(
    context: Context,
    private val shopLogoMargins: Int,
    private val background: Drawable,
    private val selectedBackground: Drawable,
    val localDrawableRes: Int? = null
    ) {

    /**
     * Keyed by drawable resource id or shop id. Nothing in this class removes entries.
     */
    val localLogoCache = mutableMapOf<Int, Bitmap>()
    val networkLogoCache = mutableMapOf<String, Bitmap>()
    val placeholderLogoCache = mutableMapOf<String, Bitmap>()

    private val grayscalePaint = Paint().apply {
        // With an offset of 255 in each colour row, every red, green and blue output clamps to
        // 255, so the logo is drawn white and keeps its alpha.
        colorFilter = ColorMatrixColorFilter(ColorMatrix(floatArrayOf(
            .33f, .33f, .33f, 0f, 255f,
            .33f, .33f, .33f, 0f, 255f,
            .33f, .33f, .33f, 0f, 255f,
            0f, 0f, 0f, 1f, 0f
        )))
    }

    /**
     * SRC_IN keeps each pixel's alpha and replaces its colour with the theme colour, which tints
     * the white placeholder letter.
     */
    val selectedPaint: Paint = Paint().also { paint ->
        paint.colorFilter = PorterDuffColorFilter(
            resolveColorAttr(R.attr.squireColorOnPrimary, context),
            PorterDuff.Mode.SRC_IN
        )
    }

    val unselectedPaint: Paint = Paint().also { paint ->
        paint.colorFilter = PorterDuffColorFilter(
            resolveColorAttr(R.attr.squireColorOnSecondary, context),
            PorterDuff.Mode.SRC_IN
        )
    }

    companion object {
        /**
         * Stretches the bitmap to the target size minus a margin on each side without keeping the
         * aspect ratio. For example, a 40x20 bitmap with a 100x100 target and margin 10 gets
         * scales 2 and 4 and comes out 80x80.
         */
        fun resizeBitmap(bitmap: Bitmap, targetWidth: Int, targetHeight: Int, logoMargins: Int, recycleInput: Boolean): Bitmap {
            val scaleX = (targetWidth - (2 * logoMargins)) / bitmap.width.toFloat()
            val scaleY = (targetHeight - (2 * logoMargins)) / bitmap.height.toFloat()
            val scaler = Matrix()
            scaler.postScale(scaleX, scaleY)
            // The input goes to FS.bitmap_recycle only when recycleInput is true, and only after
            // the scaled copy exists.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, scaler, /*filter*/true)
                .also { if (recycleInput) FS.bitmap_recycle(bitmap) }
        }
    }


    fun createMapLogo(context: Context, shop: Shop, isSelected: Boolean): ShopMapLogo {
        // 12 dp in pixels, for example 24 px at density 2. It sizes local logos and placeholders,
        // while drawing uses shopLogoMargins.
        val markerMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            context.resources.displayMetrics
        ).toInt()
        return when {
            localDrawableRes != null -> {
                val localMapLogo = localLogoCache.getOrPut(localDrawableRes) {
                    resizeBitmap(
                        bitmap = BitmapFactory.decodeResource(context.resources, localDrawableRes),
                        targetWidth = background.intrinsicWidth,
                        targetHeight = background.intrinsicHeight,
                        logoMargins = markerMargin,
                        recycleInput = true
                    )
                }
                // isSelected only picks the background here, and the logo always uses the
                // grayscale paint.
                createMarkerIcon(isSelected, 0f, null, localMapLogo, grayscalePaint).let { markerDescriptor ->
                    ShopMapLogo.LocalMapLogo(markerDescriptor)
                }
            }
            else -> {
                // Only getAsyncNetworkBitmapDescriptorForShop fills this cache, so until its
                // download completes this falls through to the placeholder.
                networkLogoCache[shop.id]?.let {
                    createMarkerIcon(isSelected, 0f, null, it, grayscalePaint).let { markerDescriptor ->
                        ShopMapLogo.NetworkMapLogo(markerDescriptor)
                    }
                } ?: run {
                    val mapLogoBackground = background
                    // Placeholders are cached per shop id without colour, and the paint tints them
                    // at draw time, so one bitmap serves both selection states.
                    val placeholderLogoBitmap = placeholderLogoCache.getOrPut(shop.id) {
                        // Both sides come from the background width, so the bitmap is square: a
                        // 120 px background with 24 px margins gives 72x72.
                        val res = context.resources

                        Paint().apply {
                            color = Color.WHITE
                            textSize = res.getDimension(R.dimen.text_title_2_fs3)
                            isAntiAlias = true
                            isFakeBoldText = true
                            style = Paint.Style.FILL
                            textAlign = Paint.Align.CENTER
                        }.let { paint ->
                            Bitmap.createBitmap(
                                mapLogoBackground.intrinsicWidth - (markerMargin * 2),
                                mapLogoBackground.intrinsicWidth - (markerMargin * 2),
                                Bitmap.Config.ARGB_8888
                            ).also { bitmap ->
                                Canvas(bitmap).apply {
                                    val x = width / 2f
                                    // Centres the text vertically. With ascent -30 and descent 10,
                                    // the baseline lands 10 px below the middle.
                                    val y = height / 2f - (paint.descent() + paint.ascent()) / 2
                                    // An empty name yields a space, so only the background shows.
                                    val initials = (shop.name.firstOrNull() ?: " ").toString()
                                    drawText(initials, 0, initials.length, x, y, paint)
                                }
                            }
                        }
                    }
                    createMarkerIcon(
                        isSelected, 0f, null,
                        placeholderLogoBitmap,
                        if (isSelected) selectedPaint else unselectedPaint
                    ).let { markerDescriptor ->
                        ShopMapLogo.PlaceholderMapLogo(markerDescriptor, false)
                    }
                }
            }
        }
    }

    /**
     * Draws the background, then the logo at shopLogoMargins from the top left, into a new bitmap
     * the size of the background. Every call in this class passes rotation 0 and no tint.
     */
    private fun createMarkerIcon(
        isSelected: Boolean, rotation: Float, @ColorInt backgroundTint: Int?, bitmap: Bitmap,
        paint: Paint
    ): BitmapDescriptor {
        val backgroundIcon = background
        val finalbitmap = Bitmap.createBitmap(
            backgroundIcon.intrinsicWidth,
            backgroundIcon.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        Canvas(finalbitmap).apply {

            val deg = 90f

            if (rotation != 0f) {
                val dist = abs(deg - rotation)
                // Angles fold around 90 degrees: 30 stays 30, 120 becomes 60, and -30 stays -30.
                val finalRot = deg - dist

                val camera = Camera()
                camera.save()
                camera.rotateY(finalRot)
                val matrix = Matrix()
                camera.getMatrix(matrix)
                // Shifting by half the width before and after the camera matrix turns the rotation
                // about the vertical centre line.
                matrix.preTranslate(-width / 2f,0f)
                matrix.postTranslate(width / 2f,0f)
                camera.restore()
                save()
                concat(matrix)
            }

            (backgroundIcon.takeUnless { backgroundTint != null || isSelected } ?: selectedBackground).let {
                // selectedBackground is used when the icon is selected or tinted. The tint is set
                // on the shared drawable itself, so it stays on it for later icons.
                if (backgroundTint != null) {
                    it.colorFilter = PorterDuffColorFilter(backgroundTint, PorterDuff.Mode.SRC_IN)
                }
                it.draw(this)
            }

            drawBitmap(bitmap, shopLogoMargins.toFloat(), shopLogoMargins.toFloat(), paint)

            if (rotation != 0f) {
                restore()
            }
        }
        return BitmapDescriptorFactory.fromBitmap(finalbitmap)
    }

    class GlideShopLogoResizeTransformation(val targetWidth: Int, val targetHeight: Int, val iconMargins: Int)
        : BitmapTransformation() {

        private val cacheKeyBytes = "ResizingShopLogoForMapIcon".toByteArray(charset = Key.CHARSET)

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // Uses the constructor sizes rather than outWidth and outHeight, and does not recycle
            // the input Glide supplies.
            return resizeBitmap(toTransform, targetWidth, targetHeight, iconMargins, /*recycleInput*/false)
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(cacheKeyBytes)
        }
    }

    /**
     * The callback runs at once on a cache hit, or after Glide loads shop.logoUrl, so it may run
     * during or after this call.
     */
    fun getAsyncNetworkBitmapDescriptorForShop(
        context: Context,
        shop: Shop,
        isSelected: Boolean,
        callback: (ShopMapLogo.NetworkMapLogo) -> Unit
    ) {

        fun onPrepLogo(logoBitmap: Bitmap) {
            createMarkerIcon(
                isSelected, 0f, null,
                logoBitmap, grayscalePaint
            ).let { markerDescriptor ->
                callback(ShopMapLogo.NetworkMapLogo(markerDescriptor))
            }
        }

        networkLogoCache[shop.id]?.let { onPrepLogo(it) } ?: run {
            Glide.with(context)
                .asBitmap()
                .load(shop.logoUrl)
                .transform(
                    // The logo is resized to the full size of the map logo background
                    GlideShopLogoResizeTransformation(background.intrinsicWidth, background.intrinsicHeight, shopLogoMargins)
                )
                .into(
                    object : CustomTarget<Bitmap>(background.intrinsicWidth, background.intrinsicHeight) {
                        // Caching before building the icon makes later createMapLogo calls for
                        // this shop take the network branch.
                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                            networkLogoCache[shop.id] = bitmap
                            onPrepLogo(bitmap)
                        }

                        // Nothing to release; networkLogoCache keeps the bitmap.
                        override fun onLoadCleared(placeholder: Drawable?) { }
                    }
                )
        }
    }
}
