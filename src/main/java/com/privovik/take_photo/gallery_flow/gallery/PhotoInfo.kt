/*
 * Wraps a photo's uri string; equality between two values compares only that uri.
 */
package com.privovik.take_photo.gallery_flow.gallery

data class PhotoInfo(val uri: String)
