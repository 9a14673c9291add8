/*
 * Registers a one-row gallery provider under the media authority and an input stream for that
 * row's URI, both serving one JPEG written to a temp file. The test drives the profile avatar
 * through the gallery path until its state holds an uploaded URL. A second pass takes a camera
 * photo, sends two taps to its Use button and checks the flow lands on the profile.
 */
package com.privovik.squire.screens.take_photo_flow

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.account.answerPermission
import com.privovik.squireui.images.SquireAvatarView
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** From the account's avatar: the camera screen's gallery button, the files permission asked, a gallery photo picked, cropped and uploaded. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TakePhotoFlowTest {
    private companion object {
        /**
         * Written once when the companion loads: a blank 640 by 480 bitmap compressed at quality
         * 90, so the provider's size column matches the bytes the stream serves.
         */
        val photo: File = File.createTempFile("gallery", ".jpg").apply {
            outputStream().use { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
    }

    /** The device's gallery: one photo. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query returns the same single row with id 1, whatever the URI or selection; that
         * id matches the one appended to the URI given an input stream below.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE))
                .apply { addRow(arrayOf(1L, photo.length().toString(), "image/jpeg")) }
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun aGalleryPhotoIsPickedCroppedAndUploadedAsTheAvatar() {
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)) { photo.inputStream() }
        // The first permission prompt after sign-in is refused; the later answerPermission calls
        // use its default answer.
        val app = RunningApp().signIn().answerPermission(allow = false).menu("#profileItem")
        app.tap("#avatarContainer").tap("#continueButton").answerPermission()
        app.tap("#galleryButton").waitFor("Photos")
        app.tap("#continueButton").answerPermission()
        app.waitFor("#confirmButton")
        app.settle(2000).tap("#confirmButton").waitFor("#profileRoot")
        app.settle(3000)
        // The avatar's state must be a Load whose URL contains the photos path; any other state
        // fails the cast.
        assertTrue(((app.waitFor("#avatar") as SquireAvatarView).state as SquireAvatarView.State.Load).url!!.contains("/photos/"))

        // A camera photo whose Use is tapped again while its crop runs leaves the photo flow once, back on the profile.
        app.tap("#avatarContainer").tap("#captureButton")
        val use = app.settle(2000).waitFor("#useButton")
        repeat(2) {
            // A down and an up at the button's centre make one tap, and the looper is idled after
            // each tap, so the second tap comes after the first has been handled.
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { use.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, use.width / 2f, use.height / 2f, 0)) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        app.settle(3000).waitFor("#profileRoot")
    }
}
