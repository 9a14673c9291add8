/*
 * Implements a zero-argument function whose behaviour is picked by the integer kind given at
 * construction, with target cast to the type that kind expects. invoke routes each kind to a
 * helper: perform for side effects that return Unit, evaluate for booleans, text for log messages,
 * createWriter for writers, timestamp for times, or an inline or private factory. Pairing a kind
 * with the right target type is a precondition, since a mismatched target throws
 * ClassCastException at the cast. Each helper's else branch also serves a specific kind (27 in
 * text, 26 in createWriter, 16 in evaluate, 28 in perform), and any kind outside 0–28 ends in
 * timestamp's JSON branch.
 */
package app.viewinterop

import android.database.sqlite.SQLiteOpenHelper
import android.os.Process
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.compose.ui.window.PopupLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.c2_2
import androidx.lifecycle.f2_2
import androidx.lifecycle.u2_2
import androidx.lifecycle.w2_2
import androidx.navigation.fragment.NavHostFragment
import com.privovik.squirecutzconnect.R
import coreimpl.CoreFeature
import database.DatabaseRef
import database.FrameworkOpenHelper
import database.OpenHelper
import datastore.FileDataStore
import feature.FileLogMessage
import feature.SdkFeature
import featurescope.FeatureScopeImpl
import fileio.FileCheck
import fileops.FileAction
import fileutil.FileUtils
import fragmentnav.ContainerNavigator
import fragmentnav.FragmentDialogNavigator
import httpcall.RealHttpCall
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import logext.LoggerExtensions
import metrics.DataProvider
import metrics.MetricsProvider
import navcore.GraphInflater
import navcore.HostNavigationController
import navcore.NavigationController
import ndk.NdkCrashReports
import persistence.FileHandler
import records.RecordProvider
import rum.PendingAction
import rum.ResourceScope
import rum.ViewScope
import savedstate.SavedStateProviderLambda
import sdkapi.LogTarget
import sdkapi.SdkCore
import splash.SplashScreenViewProvider
import tasks.MoveDirectoryTask
import tasks.PendingOperation
import telemetry.TelemetryEventId
import values.InitialValueSource
import writer.DataWriter

class DispatchLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kind 20 gives the process start time on the System.nanoTime clock. Every other kind reads
     * the "timestamp" field of a JSON target and yields -1 when that field is missing.
     */
    fun timestamp(): Long = when (kind) {
        20 -> {
            // Process start time expressed on the System.nanoTime() clock
            val sinceStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
            // Example: if the process started 1,500 ms ago, this subtracts 1,500,000,000 ns from
            // the current nanoTime.
            System.nanoTime() - TimeUnit.MILLISECONDS.toNanos(sinceStart)
        }
        else -> (target as org.json.b_2).optLong("timestamp", -1L)
    }

    /**
     * Every formatted message uses Locale.US, so the text does not change with the device locale.
     */
    fun text(): String = when (kind) {
        13 -> String.format(
            Locale.US,
            "Feature \"%s\" has no event receiver registered, ignoring event.",
            (target as FeatureScopeImpl).feature.name
        )
        14 -> {
            val core = target as CoreFeature
            val property = System.getProperty("http.agent")
            // Keep only tabs and printable ASCII characters
            var userAgent = property?.filter { it == '\t' || (it >= ' ' && it < '\u007f') } ?: ""
            // A missing property becomes "", and a value left empty or all whitespace after
            // filtering also takes the fallback. For example, a property of only non-ASCII
            // characters filters to "".
            if (userAgent.isBlank()) {
                val deviceInfo = core.deviceInfo
                val osVersion = deviceInfo.osVersion()
                val model = deviceInfo.model()
                val buildId = deviceInfo.buildId()
                // The fallback takes the form prefix/sdkVersion (Linux; U; Android os; model
                // Build/id), built only from the core's version and device info.
                userAgent = StringBuilder("Datadog/")
                    .append(core.sdkVersion)
                    .append(" (Linux; U; Android ")
                    .append(osVersion)
                    .append("; ")
                    .append(model)
                    .append(" Build/")
                    .append(buildId)
                    .append(")")
                    .toString()
            }
            userAgent
        }
        // The message carries the file's absolute path, so the log shows exactly which file could
        // not be cleared.
        17 -> "Unable to clear the NDK crash report file: " + (target as NdkCrashReports).crashReportFile.absolutePath
        18 -> "No SDK instance is available, skipping tracking timing information of request with url " +
            (target as RealHttpCall).request.url() + "."
        19 -> String.format(
            Locale.US,
            "No RumMonitor for the SDK instance with name %s found, returning no-op implementation.",
            (target as SdkCore).name
        )
        21 -> String.format(
            Locale.US,
            "The computed duration for your resource: %s was 0 or negative. In order to keep the resource event we forced it to 1ns.",
            (target as ResourceScope).url
        )
        22 -> {
            val action = target as PendingAction
            String.format(
                Locale.US,
                "RUM Action (%s on %s) was dropped, because another action is still active for the same view",
                action.type,
                action.name
            )
        }
        23 -> String.format(
            Locale.US,
            "The computed duration for the view: %s was 0 or negative. In order to keep the view we forced it to 1ns.",
            (target as ViewScope).key.name
        )
        else -> String.format(
            Locale.US,
            "Already seen telemetry event with identity=%s, rejecting.",
            target as TelemetryEventId
        )
    }

    /**
     * Each kind reads internalLogger from a different provider type but builds the same
     * DataWriter(1, logger). Kind 26 and any other kind routed here expect a RecordProvider.
     */
    fun createWriter(): DataWriter = when (kind) {
        24 -> {
            val provider = target as MetricsProvider
            val logger = provider.internalLogger()
            DataWriter(1, logger)
        }
        25 -> {
            val provider = target as DataProvider
            val logger = provider.internalLogger()
            DataWriter(1, logger)
        }
        else -> {
            val logger = (target as RecordProvider).internalLogger()
            DataWriter(1, logger)
        }
    }

    fun evaluate(): Boolean {
        when (kind) {
            1 -> {
                val layout = target as PopupLayout
                // Returns true only when both checked values are non-null. If either one is null,
                // the result is false.
                return PopupLayout.h(layout) != null && layout.popupContentSize != null
            }
            15 -> {
                // Moves every direct child of source into destination. Returns true when there is
                // nothing to move or every move succeeds, and false on the first failure.
                val task = target as MoveDirectoryTask
                val mover = task.mover
                val source = task.source
                val destination = task.destination
                val logger = mover.internalLogger
                val sourceExists = FileUtils.existsSafe(source, logger)
                val maintainer = LogTarget.MAINTAINER
                // A missing source counts as success, because there is nothing to move. It is
                // logged only to the maintainer target.
                if (!sourceExists) {
                    LoggerExtensions.logToTarget(mover.internalLogger, 3, maintainer, FileLogMessage(source, 9), null, false, 56)
                    return true
                }
                val sourceUsable = FileUtils.safeCall(source, false, logger, FileCheck.IS_DIRECTORY) as Boolean
                val telemetry = LogTarget.TELEMETRY
                // If source exists but the directory check returns false, the move fails and the
                // failure is logged to both maintainer and telemetry.
                if (!sourceUsable) {
                    LoggerExtensions.logToTargets(
                        mover.internalLogger, 5, listOf(maintainer, telemetry), FileLogMessage(source, 10), null, 56
                    )
                    return false
                }
                // A missing destination is created, including its parents. An existing destination
                // that is not a directory makes the move fail.
                if (!FileUtils.existsSafe(destination, logger)) {
                    if (!FileUtils.mkdirsSafe(destination, logger)) {
                        LoggerExtensions.logToTargets(
                            mover.internalLogger, 5, listOf(maintainer, telemetry), FileLogMessage(source, 11), null, 56
                        )
                        return false
                    }
                } else if (!(FileUtils.safeCall(destination, false, logger, FileCheck.IS_DIRECTORY) as Boolean)) {
                    LoggerExtensions.logToTargets(
                        mover.internalLogger, 5, listOf(maintainer, telemetry), FileLogMessage(destination, 12), null, 56
                    )
                    return false
                }
                // A null listing is treated as empty, so the method then returns true without
                // moving anything.
                val files = FileUtils.listFilesSafe(source, logger) ?: arrayOf<File>()
                for (file in files) {
                    // Each file keeps its name under destination. For example, source/a.log
                    // becomes destination/a.log.
                    val moved = File(destination, file.name)
                    // Stops at the first file that fails to move. Files already moved stay in
                    // destination and are not rolled back.
                    if (!(FileUtils.safeCall(file, false, logger, FileAction(moved, 15)) as Boolean)) {
                        return false
                    }
                }
                return true
            }
            else -> {
                // Kind 16, and any other kind routed here, runs the stored operation on its stored
                // input and returns that result.
                val operation = target as PendingOperation
                return operation.operation.execute(operation.input)
            }
        }
    }

    // ============ Lambda.invoke() dispatches here ============
    override fun invoke(): Any? = when (kind) {
        // Kinds 0, 5, 8 and 28 only run side effects through perform and return Unit.
        0 -> { perform(); Unit }
        1 -> evaluate()
        // The layout is inflated with no parent, so the view returned is not attached. Its root
        // must be a ViewGroup or this cast throws.
        2 -> View.inflate((target as SplashScreenViewProvider).context, R.layout.splash_screen_view, null) as ViewGroup
        3 -> claimDataStoreFile()
        4 -> (target as Fragment).defaultViewModelProviderFactory
        5 -> { perform(); Unit }
        6 -> u2_2(target as w2_2, c2_2()).b(f2_2::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM") as f2_2
        7 -> {
            val controller = target as NavigationController
            // Each call builds a new GraphInflater from the controller's context and navigator
            // registry.
            GraphInflater(controller.context, controller.navigatorRegistry)
        }
        8 -> { perform(); Unit }
        9 -> onCreateNavController()
        10 -> (target as InitialValueSource).initialValue()
        11 -> createDatabase()
        12 -> {
            val feature = target as SdkFeature
            val logger = feature.internalLogger
            // The logger is read first, then the feature is initialized before the FileHandler is
            // built and returned.
            feature.ensureInitialized()
            FileHandler(logger)
        }
        13 -> text()
        14 -> text()
        15 -> evaluate()
        16 -> evaluate()
        17 -> text()
        18 -> text()
        19 -> text()
        20 -> timestamp()
        21 -> text()
        22 -> text()
        23 -> text()
        24 -> createWriter()
        25 -> createWriter()
        26 -> createWriter()
        27 -> text()
        28 -> { perform(); Unit }
        else -> timestamp()
    }

    fun perform() {
        when (kind) {
            0 -> {
                val holder = target as AndroidViewHolder
                // Nothing happens while holder.Q is false.
                if (holder.Q) {
                    val update = holder.update
                    holder.c0.c(holder, holder.d0, update)
                }
            }
            5 -> {
                (target as androidx.lifecycle.m_2).m = null
            }
            // Kind 8 turns on back-press handling for the navigation controller.
            8 -> (target as HostNavigationController).enableOnBackPressed()
            else -> (target as View).invalidate()
        }
    }

    /**
     * Registers the store's file in a shared set of active paths, and throws IllegalStateException
     * if that absolute path is already registered. Holding the shared lock makes the contains
     * check and the add one step, so two stores claiming the same path at once cannot both pass.
     * Paths are compared as absolute paths, not canonical ones, so "a/../b" and "b" count as
     * different entries. Nothing here removes the path again.
     */
    private fun claimDataStoreFile(): File {
        val store = target as FileDataStore
        val file = store.produceFile.invoke() as File
        val absolutePath = file.absolutePath
        synchronized(FileDataStore.activeFilesLock) {
            val activeFiles = FileDataStore.activeFiles
            check(!activeFiles.contains(absolutePath)) {
                "There are multiple DataStores active for the same file: " + file +
                    ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
            }
            activeFiles.add(absolutePath)
        }
        return file
    }

    private fun onCreateNavController(): HostNavigationController {
        val fragment = target as NavHostFragment
        // Calling this before the fragment has a context throws instead of building a controller.
        val context = fragment.context ?: throw IllegalStateException(
            "NavController cannot be created before the fragment is attached"
        )
        // Order matters here. The controller receives its lifecycle owner, view model store and
        // navigators before any saved state is restored or a graph is set.
        val navController = HostNavigationController(context)
        navController.setLifecycleOwner(fragment)
        val viewModelStore = fragment.viewModelStore
        navController.setViewModelStore(viewModelStore)
        navController.navigatorRegistry.addNavigator(
            FragmentDialogNavigator(fragment.requireContext(), fragment.childFragmentManager)
        )
        navController.navigatorRegistry.addNavigator(
            ContainerNavigator(
                fragment.requireContext(),
                fragment.childFragmentManager,
                fragment.id.let { if (it != 0 && it != -1) it else R.id.nav_host_fragment_container }
            )
        )
        // Restore the saved controller state if available
        val navState = fragment
            .savedStateRegistry.a("android-support-nav:fragment:navControllerState")
        // Saved controller state is restored before any graph is set, so the graph is set on a
        // controller that already holds the restored state.
        if (navState != null) {
            navController.restoreState(navState)
        }
        // Registering the provider under the same key lets the controller's state be saved into
        // that entry later.
        fragment.getSavedStateRegistry()
            .c(
                "android-support-nav:fragment:navControllerState",
                SavedStateProviderLambda(navController, 3)
            )
        val savedInstanceState = fragment.getSavedStateRegistry().a("android-support-nav:fragment:graphId")
        // A saved graph id overrides fragment.P. Without one, P keeps its current value.
        if (savedInstanceState != null) {
            fragment.P = savedInstanceState.getInt("android-support-nav:fragment:graphId")
        }
        fragment.getSavedStateRegistry().c(
            "android-support-nav:fragment:graphId",
            SavedStateProviderLambda(fragment, 4)
        )
        val graphId = fragment.P
        // A non-zero graph id is inflated with no start-destination arguments. Otherwise the id
        // and arguments come from the fragment arguments.
        if (graphId != 0) {
            navController.setGraph((navController.graphInflater.value as GraphInflater).inflate(graphId), null)
        } else {
            // Fall back to the graph given in the fragment arguments
            val arguments = fragment.getArguments()
            val argumentsGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
            val startDestinationArgs = arguments
                ?.getBundle("android-support-nav:fragment:startDestinationArgs")
            // If neither source yields a non-zero id, no graph is set and the controller is
            // returned without one.
            if (argumentsGraphId != 0) {
                navController.setGraph((navController.graphInflater.value as GraphInflater).inflate(argumentsGraphId), startDestinationArgs)
            }
        }

        return navController
    }

    private fun createDatabase(): SQLiteOpenHelper {
        val factory = target as FrameworkOpenHelper
        val helper: SQLiteOpenHelper
        // The no-backup directory is used only for a named database. For example, name "app.db"
        // becomes noBackupFilesDir/app.db as an absolute path. A null name, or
        // useNoBackupDirectory set to false, passes factory.name through unchanged.
        if (factory.name != null && factory.useNoBackupDirectory) {
            val context = factory.context
            val noBackupFilesDir = context.noBackupFilesDir
            val file = File(noBackupFilesDir, factory.name)
            helper = OpenHelper(factory.context, file.absolutePath, DatabaseRef(null), factory.callback, factory.allowDataLoss)
        } else {
            helper = OpenHelper(factory.context, factory.name, DatabaseRef(null), factory.callback, factory.allowDataLoss)
        }
        // Write-ahead logging follows the factory flag and is applied after construction, before
        // the helper is returned.
        helper.setWriteAheadLoggingEnabled(factory.writeAheadLoggingEnabled)
        return helper
    }
}
