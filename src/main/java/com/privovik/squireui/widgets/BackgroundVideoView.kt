package com.privovik.squireui.widgets

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import androidx.annotation.RawRes
import androidx.core.net.toUri
import timber.log.Timber
import java.io.IOException

/**
 * Simple view that serves as a container for a [MediaPlayer].
 */
class BackgroundVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : TextureView(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Both helpers prepare only while attached, since detaching releases the player.
         */
        @JvmStatic
        fun BackgroundVideoView.startPlaybackOnLayout() {
            // Play video only when the view is attached to window.
            if (isAttachedToWindow) {
                preparePlayer()
            }
        }

        @JvmStatic
        fun BackgroundVideoView.startPlaybackWhenAttached() {
            if (isAttachedToWindow) {
                preparePlayer()
            }
        }
    }

    var mediaPlayer: MediaPlayer? = null

    private var videoUri: Uri? = null
    private var playerSurface: Surface? = null
    @JvmField
    internal var muted = false
    @JvmField
    internal var looping = false

    private val callback = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureSizeChanged(
            surface: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            // There is nothing to rescale until a player exists.
            mediaPlayer ?: return
            applyVideoScale(
                mediaPlayer?.videoWidth ?: 0,
                mediaPlayer?.videoHeight ?: 0
            )
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true
        }

        override fun onSurfaceTextureAvailable(
            surface: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            // Preparation waits for a surface, because setters called earlier only store the URI.
            preparePlayer()
        }
    }

    init {
        surfaceTextureListener = callback
    }

    fun applyVideoScale(videoWidth: Int, videoHeight: Int) {
        // Video size is 0 until the player knows it. Returning here avoids dividing by zero.
        if (videoWidth == 0 || videoHeight == 0) {
            return
        }
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val aspectRatio = videoWidth.toFloat() / videoHeight
        // Scales about the view centre using one dimension's ratio. For a 1920x1080 video in a
        // 1080x1920 view, 1080/1.78≈608 < 1920, so scale = 1920/1080 ≈ 1.78.
        val scale = if (viewWidth / aspectRatio < viewHeight) {
            viewHeight / videoHeight
        } else {
            viewWidth / videoWidth
        }
        val matrix = Matrix()
        matrix.setScale(scale * videoWidth / viewWidth, scale * videoHeight / viewHeight, viewWidth / 2, viewHeight / 2)
        setTransform(matrix)
    }

    /**
     * Method that prepares [MediaPlayer] for playback.
     */
    fun preparePlayer() {
        // Make sure that view is available, before we attempt to set video URI.
        if (!isAvailable) {
            return
        }

        // URI is null when no data source was set.
        val localVideoUri = videoUri ?: return

        // Recreate the media player if it was released.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }

        // Make sure that media player is able to render video on current surface.
        val previousSurface = playerSurface
        playerSurface = Surface(surfaceTexture)
        mediaPlayer?.setSurface(playerSurface)
        previousSurface?.release()
        try {
            // Reset player for future use and set data source.
            mediaPlayer?.apply {
                // reset returns the player to idle, so setDataSource is allowed even when a source
                // was already set.
                reset()
                setDataSource(context, localVideoUri)

                setOnPreparedListener(VideoPreparedListener(this@BackgroundVideoView, this))
                setOnCompletionListener(LoopingCompletionListener(this))
                setOnInfoListener(VideoInfoListener(this@BackgroundVideoView))
                setOnErrorListener(MediaErrorListener())
                prepareAsync()
            }
        } catch (exception: IOException) {
            // On failure the error is only logged and prepareAsync is not reached.
            Timber.d(exception, "Failed to set video URL")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Initialize media player used for playback.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // A new player is created on the next attach or preparePlayer call.
        mediaPlayer?.release()
        mediaPlayer = null
        playerSurface?.release()
        playerSurface = null
    }

    // Public setters ----------------------------------------------------------------------------

    fun setVideoResource(@RawRes videoResId: Int) {
        val uri =
            "android.resource://${context.packageName}/${videoResId}".toUri()
        // There's no use in resetting data source if URI didn't change.
        if (videoUri == uri) {
            return
        }

        videoUri = uri
        preparePlayer()
    }

    fun setVideoUrl(videoUrl: String) {
        // A parse failure stores null, so preparePlayer returns without touching the player.
        val uri = kotlin.runCatching { videoUrl.toUri() }.getOrNull()
        // There's no use in resetting data source if URI didn't change.
        if (videoUri == uri) {
            return
        }
        videoUri = uri

        preparePlayer()
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
    }

    fun setMuted(muted: Boolean) {
        this.muted = muted
    }
}
