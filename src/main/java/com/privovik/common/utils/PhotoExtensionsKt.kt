/*
 * Shrinks a photo to at most targetSize bytes by writing a JPEG copy next to it. Quality steps
 * down from initialQuality by qualityDecreaseStep until the file fits or the next step would fall
 * below minimumQuality. If the file is still too large, inSampleSize is doubled on the same
 * options and the whole process repeats. The result is the path of the ".compressed" file.
 */
package com.privovik.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import timber.log.Timber

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

fun compressPhoto(
    photoPath: String,
    options: BitmapFactory.Options,
    targetSize: Long,
    initialQuality: Int,
    minimumQuality: Int,
    qualityDecreaseStep: Int,
): String {
    val outputPath = "$photoPath.compressed"
    val outputFile = File(outputPath)

    try {
        val originalBitmap = BitmapFactory.decodeFile(photoPath, options)
        var quality = initialQuality
        // Each pass deletes and rewrites the output file. For example, starting at quality 90 with
        // a step of 10 and a minimum of 60 tries at most 90, 80, 70 and 60.
        do {
            outputFile.delete()
            BufferedOutputStream(FileOutputStream(outputFile)).use {
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, it)
                it.flush()
            }
            quality -= qualityDecreaseStep
        } while (quality >= minimumQuality && File(outputPath).length() > targetSize)

        originalBitmap.recycle()
    } catch (e: Throwable) {
        // Any partial output is removed, and the error is rethrown so the caller sees the failure.
        Timber.e(e, "Failed to compress photo. inSampleSize=${options.inSampleSize}")
        outputFile.delete()
        throw e
    }

    return if (File(outputPath).length() > targetSize) {
        // This mutates the caller's options object, so the caller can see the final sample size
        // afterward.
        options.inSampleSize *= 2
        return compressPhoto(
            photoPath,
            options,
            targetSize,
            initialQuality,
            minimumQuality,
            qualityDecreaseStep,
        )
    } else {
        outputPath
    }
}
