package com.privovik.squire.screens.take_photo_flow

import android.Manifest
import android.app.Application
import android.os.Parcel
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.features.permissions.AndroidPermissionsManager
import com.privovik.features.permissions.Permission
import com.privovik.features.permissions.PermissionsManager
import com.privovik.resources.Text
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.permissions.FlagshipPermission
import com.privovik.squire.screens.permissions.title
import com.privovik.take_photo.TakePhotoScreensCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class TakePhotoFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The flow's screens, each a plain fragment under its key (the app's creator is start's). */
    private val screens = object : TakePhotoScreensCreator {
        private fun screen(key: String) = FragmentScreen(key) { Fragment() }
        override fun createInitialScreen() = screen("gallery")
        override fun createCaptureScreen() = screen("capture")
        override fun createPhotoPreviewScreen(photoPath: String) = screen("preview")
        override fun createPermissionsScreen(vararg permissions: Permission) = screen("permissions " + permissions.joinToString())
        override fun createGuardedScreen() = screen("take photo")
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    @After
    fun tearDown() = Toothpick.reset()

    private fun openFlow(): FlagshipTakePhotoFlowFragment {
        val flow = FlagshipTakePhotoFlowFragment.newInstance(screens)
        AuthHostActivity.host(flow, object : Module() {
            init {
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: Text, callback: () -> Unit) = Unit
                })
                bind(PermissionsManager::class.java).toInstance(AndroidPermissionsManager(CurrentActivityWatcher(app)))
            }
        })
        return flow
    }

    @Test
    fun theCameraIsAskedForFirstAndTheFlowOpensOnceItIsGranted() {
        assertEquals("Camera", FlagshipPermission.CAMERA.title.resolve(app).toString())

        val asking = openFlow()
        assertNotNull(asking.childFragmentManager.findFragmentByTag("permissions CAMERA"))

        Toothpick.reset()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val granted = openFlow()
        AuthHostActivity.idle()
        assertNotNull(granted.childFragmentManager.findFragmentByTag("take photo"))
    }
}
