/*
 * Holds a width, a height and four crop-edge values, all integers.
 */
package com.privovik.take_photo.photo_preview

data class CropInfo(
    val width: Int,
    val height: Int,
    val cropLeft: Int,
    val cropTop: Int,
    val cropRight: Int,
    val cropBottom: Int
)
