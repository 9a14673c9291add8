/*
 * Produces timestamped JPEG paths in an app cache subfolder and crops the photo at such a path in
 * place. cropPhoto decodes the file through Glide on the IO dispatcher, then saveCroppedBitmap
 * maps a crop rectangle given in view pixels onto the bitmap's pixels and overwrites the same file
 * with the cut-out at JPEG quality 100.
 */
package com.privovik.take_photo.capture_photo

import android.app.Application
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.privovik.take_photo.photo_preview.CropInfo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoFilesManager @Inject constructor(
    val application: Application,
) {

    /**
     * Resolved on first access, which also creates the folder if it is absent.
     */
    private val outputDirectory: File by lazy {
        File(application.cacheDir, "photos").apply { mkdirs() }
    }

    suspend fun cropPhoto(path: String, cropInfo: CropInfo) {
        withContext(Dispatchers.IO) {
            val bitmap = Glide.with(application)
                .asBitmap()
                .load(path)
                .submit(Int.MIN_VALUE, Int.MIN_VALUE)
                .get()
            saveCroppedBitmap(bitmap = bitmap, cropInfo = cropInfo, path = path)
        }
    }

    fun createOutputPath(): String {
        // Locale.ROOT keeps the name in ASCII digits on any device locale; two calls in the same
        // millisecond return the same path.
        val photoFileName = SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss-SSS",
            Locale.ROOT
        ).format(System.currentTimeMillis()) + ".jpg"
        return File(outputDirectory, photoFileName).absolutePath
    }

    companion object {

        fun saveCroppedBitmap(bitmap: Bitmap, cropInfo: CropInfo, path: String) {
            // Example: a 2160x3840 bitmap with a 1080x1920 CropInfo gives both scales 2, so
            // cropTop 210 and cropBottom 1290 become top 420 and height 2160.
            val widthScale = bitmap.width.toFloat() / cropInfo.width
            val heightScale = bitmap.height.toFloat() / cropInfo.height
            val left = (cropInfo.cropLeft * widthScale).toInt()
            val top = (cropInfo.cropTop * heightScale).toInt()
            val width = ((cropInfo.cropRight - cropInfo.cropLeft) * widthScale).toInt()
            val height = ((cropInfo.cropBottom - cropInfo.cropTop) * heightScale).toInt()
            // Throws if the scaled rectangle runs past the bitmap's edges, and then the file is
            // not opened.
            val result = Bitmap.createBitmap(bitmap, left, top, width, height)
            // Opening the stream truncates the source file, so the crop replaces the original
            // photo at the same path.
            File(path).outputStream().use { stream ->
                result.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }
        }

    }

}
