/*
 * Builds the app's debug panel pages by filling a PageBuilder with sections, read-only value
 * items, switches, spinners and click actions. Read-only items pull current values from the
 * injected repositories, caches and Android settings, often through runBlocking so suspend calls
 * can feed synchronous value lambdas. Remote config overrides go through the inherited
 * configProvider's preferences, where an isEnabled flag controls whether spinner edits are
 * allowed. Most actions that change stored state end with AppRestarter.cleanDataAndRestart, either
 * straight away or after a two-second toast delay via restartApp or the environment switch
 * callback.
 */
package com.privovik.squire.debugpanel

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.text.format.DateUtils
import android.util.DisplayMetrics
import com.bumptech.glide.Glide
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.common.remoteconfig.OverridableConfigProvider
import com.privovik.debugpanel.DebugPanelPagesProvider
import com.privovik.debugpanel.addBackendEnvironmentSection
import com.privovik.splash.forceupdate.CheckUpdateResponse
import com.privovik.splash.forceupdate.ForceUpdateStorage
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.auth.AuthState
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.search.storage.RecentSearchesCache
import com.privovik.squire.screens.appt_reviews.headless.helper.ApptReviewsCache
import com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeatureStorage
import com.privovik.squire.screens.review.data.InAppReviewStore
import com.privovik.squire.utils.AppRestarter
import com.privovik.squire.utils.TestThemeActivity
import com.privovik.squirecutzconnect.R
import com.privovik.surveys.manager.cache.SurveysCache
import ga.DebugPages
import ga.PageBuilder
import ha.ClickAction
import ha.ToggleAction
import ia.ValueSetting
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import ja.DebugSection
import ka.ButtonItem
import ka.DebugItem
import ka.HeaderItem
import ka.SpinnerItem
import ka.SwitchItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import la.ApkInfo
import la.ApkInfoBuilder
import la.addAction
import p0.ShareLogsAction
import java.time.LocalDate
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Receives every store the panel reads or resets; the OverridableConfigProvider goes only to the
 * superclass constructor, and the other dependencies are kept as private fields for createPages
 * and its helpers.
 */
class DebugPagesProvider @Inject constructor(
    overridableConfigProvider: OverridableConfigProvider,
    private val appRestarter: AppRestarter,
    private val environmentProvider: EnvironmentProvider,
    private val inAppReviewStore: InAppReviewStore,
    private val recentSearchCache: RecentSearchesCache,
    private val currentCustomerV3Repository: CurrentCustomerV3Repository,
    private val forceUpdateStorage: ForceUpdateStorage,
    private val sharedPreferences: SharedPreferences,
    private val authManager: AuthManager,
    private val surveysCache: SurveysCache,
    private val apptReviewsCache: ApptReviewsCache,
    private val newFeatureStorage: NewFeatureStorage
) : DebugPanelPagesProvider(overridableConfigProvider) {

    /**
     * Uses a builder obtained from pages, adds every section and item in a fixed sequence, and
     * returns the same pages instance it was given. The activity is captured by many lambdas for
     * toasts, settings lookups, restarts and starting screens.
     */
    override fun createPages(pages: DebugPages, activity: Activity): DebugPages {
        val builder: PageBuilder = pages.builder()
        // Each of the three entries in this section reads a Settings.Global flag and reports
        // "true" only when it equals 1; a missing setting falls back to 0 and shows "false".
        // Clicking any of them opens the system developer options screen.
        builder.addSection(DebugSection("Android Debug Settings").apply {
            addItem(
                DebugItem(
                    "developer-mode",
                    {
                        (Settings.Global.getInt(
                            activity.contentResolver,
                            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                            0
                        ) == 1).toString()
                    },
                    ClickAction("Developer Settings") { context: Context ->
                        context.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
                    }.action,
                    false
                )
            )
            addItem(
                DebugItem(
                    "usb-debugging",
                    {
                        (Settings.Global.getInt(
                            activity.contentResolver,
                            Settings.Global.ADB_ENABLED,
                            0
                        ) == 1).toString()
                    },
                    ClickAction("Developer Settings") { context: Context ->
                        context.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
                    }.action,
                    false
                )
            )
            // ALWAYS_FINISH_ACTIVITIES is the system setting behind "don't keep activities", which
            // destroys each activity as soon as the user leaves it.
            addItem(
                DebugItem(
                    "don't keep activities",
                    {
                        (Settings.Global.getInt(
                            activity.contentResolver,
                            Settings.Global.ALWAYS_FINISH_ACTIVITIES,
                            0
                        ) == 1).toString()
                    },
                    ClickAction("Developer Settings") { context: Context ->
                        context.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
                    }.action,
                    false
                )
            )
        })

        // Version and signature details come first; install info and permissions are added near
        // the end with the builder's flag set to true instead of false.
        builder.addSection(
            ApkInfoBuilder(ApkInfo.APK_VERSION_INFO, ApkInfo.SIGNATURE).build(activity, false)
        )

        builder.addItem(HeaderItem("Analytics"))
        // runBlocking bridges the suspend repository call into the synchronous value lambda and
        // blocks the caller until it returns; a null id shows "No customerId".
        builder.addItem(DebugItem("Customer id") {
            runBlocking { currentCustomerV3Repository.getValidCustomerId()?.toString() ?: "No customerId" }
        })
        // Only a SignedIn state yields a userId; any other state, or a null customer, shows "No
        // userId".
        builder.addItem(DebugItem("User id") {
            runBlocking { (authManager.getAuthState() as? AuthState.SignedIn)?.customer?.userId ?: "No userId" }
        })
        builder.addItem(DebugItem("Fullstory id") {
            getFsUserId()
        })
        // Each Bool entry pairs a FeatureConfig remote key with a display label; the dark mode
        // entry is the only one with an onChanged hook, which restarts the app through restartApp.
        builder.addFeatureToggles(activity, listOf(
            FeatureToggleData.Bool(
                value = FeatureConfig.googleSignIn.firebaseKey,
                name = "GoogleSignIn"
            ),
            FeatureToggleData.Bool(
                value = FeatureConfig.googlePay.firebaseKey,
                name = "GooglePay"
            ),
            FeatureToggleData.Bool(
                value = FeatureConfig.mapSearch.firebaseKey,
                name = "Map Search"
            ),
            FeatureToggleData.Bool(
                value = FeatureConfig.bookNoPay.firebaseKey,
                name = "BookNoPay"
            ),
            FeatureToggleData.Bool(
                value = FeatureConfig.fullstorySampling.firebaseKey,
                name = "Fullstory"
            ),
            FeatureToggleData.Bool(
                value = FeatureConfig.showUnavailableTimeslots.firebaseKey,
                name = "Show unavailable timeslots"
            ),
            FeatureToggleData.Bool(
                value = FeatureConfig.waitingLists.firebaseKey,
                name = "WaitingLists"
            ),
            FeatureToggleData.Bool(
                value = FeatureConfig.deleteOrDisableAccount.firebaseKey,
                name = "Ability to Delete/Disable account"
            ),
            FeatureToggleData.Bool(
                value = FeatureConfig.allowDisabledAccountRestoration.firebaseKey,
                name = "Ability to restore disabled account"
            ),
            FeatureToggleData.Bool(
                value = FeatureConfig.forceUpdate.firebaseKey,
                name = "ForceUpdate on Splash"
            ),
            FeatureToggleData.Bool(
                value = FeatureConfig.darkModeSupport.firebaseKey,
                name = "DarkMode Support",
                onChanged = {
                    restartApp(activity)
                }
            ),
            FeatureToggleData.Bool(
                value = FeatureConfig.payFacSupport.firebaseKey,
                name = "PayFac Support"
            ),
            FeatureToggleData.Bool(
                value = FeatureConfig.customerSurveysClients.firebaseKey,
                name = "Customer surveys"
            ),
            FeatureToggleData.Bool(
                value = FeatureConfig.groupAppointments.firebaseKey,
                name = "Group appointments"
            ),
            FeatureToggleData.Bool(
                value = FeatureConfig.announceGroupAppointments.firebaseKey,
                name = "GA new feature modal"
            ),
            FeatureToggleData.Bool(
                value = FeatureConfig.flexibleTipping.firebaseKey,
                name = "Flexible tipping (ie. LateTipping)"
            ),
            FeatureToggleData.Bool(
                value = FeatureConfig.clientReviews.firebaseKey,
                name = "Client appointments reviews"
            )
        ))

        builder.addItem(HeaderItem("Remote config"))
        // Passed to each OverridableLongSpinner below; it warns with a toast and redraws the panel
        // so the displayed value goes back to what is stored.
        val onNotAbleToChangeValue: () -> Unit = {
            showToast(activity, "change will be reverted. enable override first")
            refreshDebugView(activity)
        }
        builder.addItem(
            SwitchItem(
                ToggleAction(
                    description = "Should override default values",
                    valueSetting = object : ValueSetting {
                        // Reports whether overrides are switched on, as read from the inherited
                        // configProvider.
                        override fun getValue(): Any {
                            return configProvider.isEnabled()
                        }

                        override fun setValue(value: Any) {
                            val isEnabled = value as Boolean
                            val editor = configProvider.preferences.edit()
                            // Turning the override off drops all overridden values
                            if (!isEnabled) {
                                // SharedPreferences.Editor performs clear() before any puts in the
                                // same commit, so the isEnabled flag written next survives while
                                // every other key is wiped. Example: switching off with two
                                // overridden keys leaves only isEnabled=false.
                                editor.clear()
                            }
                            editor.putBoolean("isEnabled", isEnabled)
                            editor.apply()
                            // Redraws the panel so the displayed values match the new override
                            // state.
                            refreshDebugView(activity)
                        }
                    }
                )
            )
        )
        // Three long-valued overrides: two in-app review thresholds here and the NPS threshold
        // after them. All three share the same configProvider and the same revert handler.
        builder.addItem(
            SpinnerItem(
                OverridableLongSpinner(
                    configProvider,
                    FeatureConfig.inAppReviewPreviousBookingsCountForInterstitial.firebaseKey,
                    "Previous bookings count for interstitial",
                    { onNotAbleToChangeValue() },
                )
            )
        )
        builder.addItem(
            SpinnerItem(
                OverridableLongSpinner(
                    configProvider,
                    FeatureConfig.inAppReviewPreviousBookingsCountForDirectFlow.firebaseKey,
                    "Previous bookings count since interstitial for direct flow",
                    { onNotAbleToChangeValue() },
                )
            )
        )
        builder.addItem(
            SpinnerItem(
                OverridableLongSpinner(
                    configProvider,
                    FeatureConfig.minAppointmentForNps.firebaseKey,
                    "Appts count before we request NPS survey",
                    { onNotAbleToChangeValue() },
                )
            )
        )

        builder.addItem(HeaderItem("In-App Reviews"))
        // These values come from synchronous inAppReviewStore reads, unlike the suspend reset
        // below.
        builder.addItem(DebugItem("Interstitial seen after") {
            inAppReviewStore.readBookingsCountTriggeringInterstitial().toString()
        })
        builder.addItem(DebugItem("Has clicked on LoveIt") {
            inAppReviewStore.readHasClickedOnLoveIt().toString()
        })
        builder.addItem(
            ButtonItem(ClickAction("Reset InApp Review state") {
                // reset is a suspend call, so the click blocks until the store has been cleared.
                runBlocking {
                    inAppReviewStore.reset()
                }
            })
        )

        builder.addItem(HeaderItem("Surveys"))
        builder.addItem(
            DebugItem("Cached surveys to be sent") {
                runBlocking {
                    // Joins each cached question's userCampaignId with ", "; an empty cache shows
                    // an empty string.
                    surveysCache.loadQuestions().joinToString(", ") { it.userCampaignId }
                }
            }
        )
        builder.addItem(
            DebugItem("Sent surveys") {
                runBlocking {
                    surveysCache.getSent().joinToString(", ")
                }
            }
        )
        builder.addItem(
            DebugItem("Survey request delayed till") {
                runBlocking {
                    // Shows 1970-01-01 when no survey request is scheduled.
                    surveysCache.getDelayTill().toString()
                }
            }
        )
        // Clears every cached, sent and delay entry the surveys cache holds, blocking the click
        // until the suspend clear completes.
        builder.addAction(ClickAction("Surveys: Reset cache") {
            runBlocking {
                surveysCache.clear()
            }
        })

        builder.addItem(HeaderItem("Appt Reviews"))
        builder.addItem(
            DebugItem("Reviewed or skipped appointments") {
                // Displays the toString form of whatever getReviewedOrNot returns.
                runBlocking { apptReviewsCache.getReviewedOrNot().toString() }
            }
        )
        builder.addAction(ClickAction("Appt Reviews: Reset cache") {
            runBlocking {
                apptReviewsCache.clear()
            }
        })

        builder.addItem(HeaderItem("New Feature Modal"))
        builder.addItem(
            DebugItem("GA modal seen") {
                runBlocking {
                    newFeatureStorage.isGroupAppointmentSeen().toString()
                }
            }
        )
        builder.addItem(
            ButtonItem(ClickAction("Reset New Feature Modal seen state") {
                runBlocking {
                    // Forgets every feature seen, so the modal counts as not yet announced.
                    newFeatureStorage.clear()
                }
            })
        )

        // backend environment
        val switchEnvironment: () -> Unit = {
            val message = activity.getString(R.string.environment_switched)
            showToast(activity, message)
            CoroutineScope(Dispatchers.Default).launch {
                // The two-second delay on the Default dispatcher keeps the environment-switched
                // toast visible before app data is cleaned and the app restarts.
                delay(2000)
                appRestarter.cleanDataAndRestart()
            }
        }
        // The shared section helper receives switchEnvironment as its callback for environment
        // changes.
        builder.addBackendEnvironmentSection(environmentProvider, switchEnvironment)

        val deviceSection = DebugSection("Device").apply {
            // These Build values are fixed strings captured when the page is built; the Android
            // line joins release and API level, so release 14 on API 34 shows "14 34".
            addItem(DebugItem("model", "${Build.MANUFACTURER} ${Build.MODEL}"))
            addItem(DebugItem("Android version", "${Build.VERSION.RELEASE} ${Build.VERSION.SDK_INT}"))
        }
        builder.addSection(deviceSection)
        // getMetrics fills the passed DisplayMetrics in place, and the dpi and resolution strings
        // below are computed once from it.
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        // Example: density 2.75 at 440 dpi renders "x2.75/440dpi"; resolution puts height first,
        // so a display reporting height 2340 and width 1080 shows "2340x1080".
        builder.addItems(listOf(
            DebugItem("dpi", "x${metrics.density}/${metrics.densityDpi}dpi"),
            DebugItem("resolution", "${metrics.heightPixels}x${metrics.widthPixels}"),
            DebugItem("locale/timezone") {
                // Locale and time zone are read inside the lambda, so they are looked up whenever
                // the value is requested rather than at build time.
                val currentLocale = activity.resources.configuration.locale
                // rawOffset is in milliseconds and is integer-divided by 3_600_000, so a +5:30
                // zone (19_800_000 ms) shows 5 and the half hour is dropped; rawOffset also leaves
                // out daylight saving.
                val timeZone = TimeZone.getDefault()
                "${currentLocale.country} ${timeZone.displayName} ${timeZone.rawOffset / 3600_000}"
            },
            DebugItem("uptime") {
                // elapsedRealtime counts milliseconds since boot, including deep sleep; 3_725_000
                // ms becomes 3725 s and formats as "1:02:05".
                DateUtils.formatElapsedTime(android.os.SystemClock.elapsedRealtime() / 1000)
            },
            DebugItem(
                "android-id",
                Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
            )
        ))

        builder.addItem(HeaderItem("Misc Action"))
        builder.addAction(ClickAction("Crash Activity") {
            // Throws from inside the click handler, so the exception escapes the panel's click
            // dispatch and brings down the app.
            throw RuntimeException("This is a crash")
        })
        // One ButtonItem carries two actions: ending the current process at once via its own pid,
        // and wiping all app user data through ActivityManager, which also stops the app.
        builder.addItem(
            ButtonItem(
                ClickAction("Kill Process") {
                    android.os.Process.killProcess(android.os.Process.myPid())
                },
                ClickAction("Clear App Data") { context: Context ->
                    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                        .clearApplicationUserData()
                }
            )
        )
        builder.addAction(ClickAction("Kill Process") {
            android.os.Process.killProcess(android.os.Process.myPid())
        })
        // Starts the theme test screen on top of the panel's activity.
        builder.addAction(ClickAction("See Theme DLS test screen") {
            activity.startActivity(
                Intent(activity, TestThemeActivity::class.java)
            )
        })
        // clearRecentSearches is a suspend helper, so the click blocks until the search cache is
        // cleared.
        builder.addAction(ClickAction("Clear search cache") {
            runBlocking { clearRecentSearches() }
        })
        builder.addAction(ClickAction("Clear images cache") {
            clearGlideDiskCache(activity)
        })
        // Each ForceUpdate action writes to forceUpdateStorage and then calls cleanDataAndRestart
        // inside the same blocking call, so the app starts again with the new stored state.
        builder.addAction(ClickAction("ForceUpdate: make Force updated") {
            runBlocking {
                forceUpdateStorage.setState(CheckUpdateResponse.Update.Force)
                appRestarter.cleanDataAndRestart()
            }
        })
        builder.addAction(ClickAction("ForceUpdate: make Optional updated") {
            runBlocking {
                forceUpdateStorage.setState(CheckUpdateResponse.Update.Optional)
                appRestarter.cleanDataAndRestart()
            }
        })
        builder.addAction(ClickAction("ForceUpdate: reset Optional last showing") {
            runBlocking {
                // Stores epoch day 0, which is 1970-01-01, as the last state update date.
                forceUpdateStorage.setLastStateUpdateDate(LocalDate.ofEpochDay(0))
                appRestarter.cleanDataAndRestart()
            }
        })
        builder.addAction(ClickAction("ForceUpdate: require update check api call") {
            runBlocking {
                // Drops the stored last check date before restarting.
                forceUpdateStorage.clearLastCheckDate()
                appRestarter.cleanDataAndRestart()
            }
        })
        builder.addAction(ClickAction("ForceUpdate: Clear update cache") {
            runBlocking {
                forceUpdateStorage.clear()
                appRestarter.cleanDataAndRestart()
            }
        })
        // Sign-out runs blocking on the thread that handles the click.
        builder.addAction(ClickAction("Log out") {
            runBlocking { signOutAuth() }
        })
        builder.addItem(
            SwitchItem(
                ToggleAction(
                    description = "Add 3s delay to API calls",
                    valueSetting = object : ValueSetting {
                        override fun getValue(): Any {
                            // The flag lives under "debugApiDelay" in the injected
                            // SharedPreferences and reads as false when absent.
                            return sharedPreferences.getBoolean("debugApiDelay", false)
                        }

                        override fun setValue(value: Any) {
                            // The new flag is saved with apply, then restartApp shows a toast and
                            // restarts the app two seconds later.
                            sharedPreferences.edit().putBoolean("debugApiDelay", value as Boolean)
                                .apply()
                            restartApp(activity)
                        }
                    }
                )
            )
        )

        builder.addSection(
            ApkInfoBuilder(ApkInfo.APK_INSTALL_INFO, ApkInfo.PERMISSIONS).build(activity, true)
        )

        // Lets ShareLogsAction report its messages as toasts on this activity.
        val showMessage: (String) -> Unit = { message -> showToast(activity, message) }
        builder.addItem(HeaderItem("Sharing"))
        // The third argument is the FileProvider authority used to expose the log files to other
        // apps.
        builder.addItem(
            ButtonItem(
                ClickAction(
                    "Share logs",
                    ShareLogsAction(
                        showMessage,
                        activity,
                        "com.privovik.squirecutzconnect.fileprovider"
                    )
                )
            )
        )
        return pages
    }

    /**
     * Thin suspend wrappers called through runBlocking by the Log out and Clear search cache
     * actions.
     */
    private suspend fun signOutAuth() {
        authManager.signOut()
    }

    private suspend fun clearRecentSearches() {
        recentSearchCache.clear()
    }

    private fun getFsUserId(): String {
        return try {
            "Not implemented yet"
        } catch (e: Exception) {
            e.message ?: "exception"
        }
    }

    /**
     * Returns at once; the click does not wait for the disk cache to be emptied.
     */
    private fun clearGlideDiskCache(activity: Activity) {
        // Glide requires the disk cache to be cleared off the main thread
        CoroutineScope(Dispatchers.IO).launch {
            Glide.get(activity).clearDiskCache()
        }
    }

    /**
     * Shows the restarting toast, then a two-second RxJava timer switches to the main thread and
     * runs cleanDataAndRestart there in a blocking call. Used by the dark mode toggle and the API
     * delay switch.
     */
    private fun restartApp(activity: Activity) {
        val message = activity.getString(R.string.app_is_restarting)
        showToast(activity, message)
        Completable.timer(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                runBlocking { appRestarter.cleanDataAndRestart() }
            }
    }
}
