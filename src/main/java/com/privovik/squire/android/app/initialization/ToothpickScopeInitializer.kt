/*
 * Builds the app's Toothpick scope at startup and publishes it, along with some services, on
 * SquireApp. create() first sets the Toothpick configuration and prepares Firebase, switching
 * collection on, or off with stored data cleared. It then opens the application-keyed scope and
 * installs the app modules plus a Firebase module that wraps the same holder. Last, it resolves
 * several services eagerly. Other initializers, such as the LaunchDarkly one, declare this one as
 * a dependency so the scope is ready when they run.
 */
package com.privovik.squire.android.app.initialization

import android.app.Application
import android.content.Context
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.firebase.FirebaseServicesHolder
import com.privovik.common.firebase.FirebaseServicesModule
import com.privovik.common.toothpick.BaseToothpickScopeInitializer
import com.privovik.common.utils.AssertionException
import com.privovik.pop_up_messages.PopUpMessagesHeadlessModule
import com.privovik.squire.BuildConfig
import com.privovik.squire.android.app.AppModule
import com.privovik.squire.android.app.SquireApp
import com.privovik.squire.data.features.launchdarkly.LaunchDarklyIdentifiableService
import com.privovik.squire.data.storage.StorageModule
import com.privovik.squire.screens.home.deep_links.DeepLinksHeadlessModule
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.configuration.Configuration

/**
 * If there is no [Toothpick] scope opened, creates a new [Toothpick] root scope, otherwise reuses the open one.
 * The module instances are then installed on that scope.
 */
class ToothpickScopeInitializer : BaseToothpickScopeInitializer() {

    override fun create(context: Context): Scope {
        val application = context.applicationContext as Application

        // Set before any scope is opened below, so the scopes opened here use this configuration.
        Toothpick.setConfiguration(Configuration.forProduction())

        val modules = arrayOf<Module>(
            AppModule(application),

            StorageModule(application),
            DeepLinksHeadlessModule(),
            PopUpMessagesHeadlessModule()
        )

        // The holder is given ENABLE_CRASH_ANALYTIC_TOOLS, and its enabled flag chooses the branch
        // below.
        val firebase = FirebaseServicesHolder(application, BuildConfig.ENABLE_CRASH_ANALYTIC_TOOLS)
        val crashlytics = firebase.crashlytics
        val firebaseEnabled = firebase.enabled
        val analytics = firebase.analytics

        // When disabled, collection is turned off and data already gathered is discarded: unsent
        // crash reports are deleted and analytics data is reset.
        if (firebaseEnabled) {
            (crashlytics.value as FirebaseCrashlytics).setCrashlyticsCollectionEnabled(true)
            analytics.setAnalyticsCollectionEnabled(true)
        } else {
            (crashlytics.value as FirebaseCrashlytics).run {
                setCrashlyticsCollectionEnabled(false)
                deleteUnsentReports()
            }
            analytics.run {
                setAnalyticsCollectionEnabled(false)
                resetAnalyticsData()
            }
        }

        // Scopes are keyed by the application object. If one is already open it is reused and
        // compared with the root scope; a mismatch is only logged as an AssertionException and
        // startup continues.
        val scope =
            if (Toothpick.isScopeOpen(application)) {
                Toothpick.openScope(application).also {
                    val expectedRootScope = Toothpick.openRootScope()
                    if (it != expectedRootScope) {
                        Timber.e(
                            AssertionException("expectedRootScope is not the same as current root. should never happen")
                        )
                    }
                }
            } else {
                Toothpick.openScope(application)
            }

        // The modules array is spread, and FirebaseServicesModule is appended so it wraps the same
        // holder whose collection flags were just set.
        @Suppress("SpreadOperator")
        scope.installModules(
            *modules,
            FirebaseServicesModule(firebase)
        )

        // Assigned before the getInstance calls below and before dependent initializers, such as
        // the LaunchDarkly one, read it.
        SquireApp.scope = scope

        // The result is discarded; the call only forces LaunchDarklyIdentifiableService to be
        // created during startup.
        scope.getInstance(LaunchDarklyIdentifiableService::class.java)

        // The analytics service and the WorkManager configuration are stored in SquireApp's static
        // properties.
        SquireApp.analytics = scope.getInstance(AnalyticsService::class.java)
        SquireApp.component = scope.getInstance(androidx.work.Configuration::class.java)

        return scope
    }
}
