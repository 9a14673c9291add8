/*
 * Reads every image row from the device's external MediaStore, newest-modified first, and turns
 * each into a PhotoInfo holding the image's content URI. loadPhotos runs the static query on the
 * application's ContentResolver and wraps the resulting list in a Try. Any exception thrown while
 * querying is returned as a Failure, so callers receive a value instead of a throw.
 */
package com.privovik.take_photo.gallery_flow.gallery

import android.app.Application
import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.privovik.common.trymonad.Try
import javax.inject.Inject

class AndroidPhotoGalleryManager @Inject constructor(private val application: Application) : PhotoGalleryManager {

    companion object {

        @JvmStatic
        fun queryPhotos(resolver: ContentResolver): ArrayList<PhotoInfo> {
            val photos = arrayListOf<PhotoInfo>()
            val photoProjection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.MIME_TYPE
            )
            // If query returns null, the use block below is skipped and an empty list is returned.
            val photoCursor: Cursor? = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoProjection,
                null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC"
            )
            photoCursor?.use {
                while (photoCursor.moveToNext()) {
                    val photoId: Long =
                        photoCursor.getLong(photoCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                    val size = photoCursor.getString(photoCursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
                    // The row id is appended as the last path segment, so id 42 becomes the images
                    // content URI followed by /42.
                    val photoUri: Uri =
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoId)

                    // Skip entries without a known size
                    if (size == null) continue

                    val photoInfo = PhotoInfo(photoUri.toString())
                    photos.add(photoInfo)
                }
            }
            return photos
        }
    }

    override fun loadPhotos(): Try<ArrayList<PhotoInfo>> {
        return try {
            Try.Success(queryPhotos(application.contentResolver))
        } catch (e: Exception) {
            // Any Exception, including a missing column reported by getColumnIndexOrThrow, becomes
            // a Failure instead of propagating.
            Try.Failure(e)
        }
    }
}
