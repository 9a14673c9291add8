/*
 * Drives the permission flows through their view models. They run with a real
 * AndroidPermissionsManager, a Cicerone router whose navigator records each command as a short
 * string, and a global error manager that records the texts it is given. The guarded flow opens
 * the guarded screen when the camera permission is granted; otherwise it forwards to the
 * permissions screen, and an empty finish takes it back with an error. The last test feeds
 * PermissionsViewModel its messages one by one, covering a refusal that sends the user to the
 * settings screen.
 */
package com.privovik.features.permissions

import android.Manifest
import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.features.permissions.guard.PermissionsGuardedFlow
import com.privovik.features.permissions.guard.PermissionsGuardedFlowViewModel
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class PermissionsTest {

    private val application = RuntimeEnvironment.getApplication()
    /**
     * The manager checks permissions through the watcher; init sets up an activity before any test
     * body runs.
     */
    private val manager = AndroidPermissionsManager(CurrentActivityWatcher(application))
    private val navigation = mutableListOf<String>()
    private val errors = mutableListOf<Text>()
    /**
     * The navigator is set as soon as the router exists, so Cicerone applies each command at once
     * and the list is current right after every idle.
     */
    private val cicerone = Cicerone.create(Router()).apply {
        getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                commands.forEach { navigation += describe(it) }
            }
        })
    }
    /**
     * Both screens make plain fragments; only their keys reach the recorded list.
     */
    private val guarded = FragmentScreen("guarded") { Fragment() }
    private val askPermissions = FragmentScreen("permissions") { Fragment() }

    init {
        Robolectric.buildActivity(Activity::class.java).setup()
    }

    /**
     * Turns a command into its recorded string. A BackTo without a screen, which Cicerone treats
     * as going back to the root, is written as back to null.
     */
    private fun describe(command: Command) = when (command) {
        is Forward -> "forward ${command.screen.screenKey}"
        is Replace -> "replace ${command.screen.screenKey}"
        is BackTo -> "back to ${command.screen?.screenKey}"
        is Back -> "back"
        else -> command.toString()
    }

    /**
     * Builds a new guarded flow each time, with empty saved state and only the camera permission
     * required, and starts its runtime so dispatched messages are handled.
     */
    private fun guardedFlow() = PermissionsGuardedFlowViewModel(
        SavedStateHandle(),
        PermissionsGuardedFlow.Deps(
            guarded, askPermissions, setOf(Permission.CAMERA), manager,
            object : GlobalErrorManager {
                // Records the text; the callback is never invoked, so the flow does not hear that
                // the error was dismissed.
                override fun show(text: Text, callback: () -> Unit) { errors += text }
            },
            cicerone.router,
        )
    ).also { it.startRuntime() }

    private fun idle() = ShadowLooper.idleMainLooper()

    @Test
    fun grantedPermissionLetsTheGuardedScreenOpen() {
        // The camera permission is granted to the application before the check, so the flow can go
        // straight to the guarded screen.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        guardedFlow().dispatch(PermissionsGuardedFlow.Msg.PermissionsCheck)
        idle()
        assertEquals(listOf("forward guarded"), navigation)
    }

    @Test
    fun refusedPermissionClosesTheFlowWithAnError() {
        val flow = guardedFlow()
        // Nothing is granted here, so the check forwards to the permissions screen first.
        flow.dispatch(PermissionsGuardedFlow.Msg.PermissionsCheck)
        idle()
        // Finishing with an empty granted set makes the flow go back, then back to the root, and
        // show the no-permissions error once.
        flow.onFinish(Permissions.Output.Finish(emptySet()))
        idle()
        assertEquals(listOf("forward permissions", "back", "back to null"), navigation)
        assertEquals(listOf<Text>(Text.ResText(R.string.no_permissions_error)), errors)
    }

    @Test
    fun permissionDeniedAtOnceSendsTheUserToTheSettingsScreen() {
        val launched = mutableListOf<String>()
        // Records each permission string it is asked to launch; that list is how the test sees the
        // request.
        val launcher = object : ActivityResultLauncher<String>() {
            override fun launch(input: String, options: ActivityOptionsCompat?) { launched += input }
            override fun unregister() = Unit
            override fun getContract(): ActivityResultContract<String, *> = throw UnsupportedOperationException()
        }
        val finished = mutableListOf<Permissions.Output.Finish>()
        val screen = PermissionsViewModel(
            Permissions.Deps(
                cicerone.router, manager,
                object : AndroidPermissionsRequestLauncher(cicerone.router) {},
                listOf(Permission.CAMERA),
                object : Permissions.PermissionsListener {
                    override fun onFinish(outcome: Permissions.Output.Finish) { finished += outcome }
                },
            )
        ).also { it.startRuntime() }

        // The messages are dispatched in this order, idling after each one so its effects and
        // navigation finish before the next.
        listOf(
            Permissions.Msg.OnStart,
            Permissions.Msg.OnActionClicked({ launcher }),
            // the system answers at once without asking: the user had refused for good
            Permissions.Msg.PermissionResult(permissionGranted = false, shouldShowPermissionRationale = false),
            Permissions.Msg.OnFinish,
        ).forEach {
            screen.dispatch(it)
            idle()
        }

        // One request was made, for the camera permission. The refusal without a rationale
        // forwarded to the settings screen, OnFinish went back, and the listener got a finish with
        // an empty set.
        assertEquals(listOf(Manifest.permission.CAMERA), launched)
        assertEquals(listOf("forward ${SettingsScreen().screenKey}", "back"), navigation)
        assertEquals(listOf(Permissions.Output.Finish(emptySet())), finished)
    }
}
