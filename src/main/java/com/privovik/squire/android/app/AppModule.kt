/*
 * Registers the app's Toothpick bindings, so that one module installed in the application scope
 * supplies the networking, API, storage, notification, remote config, survey and review objects.
 * Every binding is declared in the init block in one of four forms. Eager instances are created
 * when the module is built. Provider classes have their result cached through providesSingleton.
 * Interface-to-class mappings are shared only when marked singleton. Self-bindings are built by
 * Toothpick on first request. Several types are bound more than once and told apart by name
 * qualifiers, so an injection point must ask for the right name to get the intended client,
 * Retrofit instance or String.
 */
package com.privovik.squire.android.app

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.media.RingtoneManager

import com.privovik.alerts.AlertShower
import com.privovik.common.AppVersion
import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.common.analytics.AnalyticsAggregatorService
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.analytics.PIIService
import com.privovik.common.data.environment.Environment
import com.privovik.common.data.environment.EnvironmentKey
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.common.data.payment.payfac.PayfacApi
import com.privovik.common.network.authenticator.Auth401Listener
import com.privovik.common.network.authenticator.SessionTokenStorage
import com.privovik.common.network.authenticator.TokenRefreshApi
import com.privovik.common.network.authenticator.TokenStorage
import com.privovik.common.network.interceptors.UserAgentInterceptor
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.remoteconfig.InitializableRemoteConfig
import com.privovik.common.remoteconfig.OverridableConfigProvider
import com.privovik.common.remoteconfig.di.ConfigProviderProvider
import com.privovik.common.remoteconfig.di.LaunchDarklyClientProvider
import com.privovik.common.remoteconfig.di.LaunchDarklyConfigProvider
import com.privovik.common.remoteconfig.di.LaunchDarklyInitializableRemoteConfigProvider
import com.privovik.common.remoteconfig.di.OverridableConfigProviderProvider
import com.privovik.common.remoteconfig.di.RemoteConfigDefaults
import com.privovik.common.remoteconfig.launchdarkly.LaunchDarklyInitializableRemoteConfig
import com.privovik.common.time.CurrentTimeProvider
import com.privovik.common.time.CurrentTimeProviderImpl
import com.privovik.debugpanel.DebugPanelPagesProvider
import com.privovik.notifications.MessagingServiceConfig
import com.privovik.notifications.PushNotificationsConfig
import com.privovik.notifications.data.api.DeviceTokenApi
import com.privovik.notifications.headless.PushNotificationsHeadless
import com.privovik.splash.environment_switcher.EnvironmentSwitcherCleaner
import com.privovik.splash.forceupdate.ForceUpdate
import com.privovik.splash.forceupdate.ForceUpdateApi
import com.privovik.splash.forceupdate.ForceUpdateApiProvider
import com.privovik.splash.forceupdate.ForceUpdateStorage
import com.privovik.splash.forceupdate.ForceUpdateStorageImpl
import com.privovik.splash.forceupdate.ForceUpdateUrlProvider
import com.privovik.squire.android.app.di.providers.AnalyticsAggregatorServiceProvider
import com.privovik.squire.android.app.di.providers.AnalyticsServiceProvider
import com.privovik.squire.android.app.di.providers.PIIServiceProvider
import com.privovik.squire.android.main.ActivityResultProvider
import com.privovik.squire.android.main.LogoutRequester
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.auth.AuthManagerProvider
import com.privovik.squire.data.environment_switcher.FlagshipEnvironmentSwitcherCleaner
import com.privovik.squire.data.features.appointments.api.AppointmentsV3Api
import com.privovik.squire.data.features.appointments.waiting_lists.api.WaitingListsV3Api
import com.privovik.squire.data.features.barbers.api.BarbersV3Api
import com.privovik.squire.data.features.barbers.storage.UnlockedBarbersCache
import com.privovik.squire.data.features.barbers.storage.UnlockedBarbersMemoryCache
import com.privovik.squire.data.features.cart.api.CartApi
import com.privovik.squire.data.features.consent.api.ConsentV3Api
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.api.CustomersV3Api
import com.privovik.squire.data.features.launchdarkly.BookingLaunchDarklyContextInfoFlow
import com.privovik.squire.data.features.search.storage.RecentSearchesCache
import com.privovik.squire.data.features.search.storage.RoomRecentSearch
import com.privovik.squire.data.features.search.storage.location.LocationFilterCache
import com.privovik.squire.data.features.search.storage.location.RoomLocationFilterCache
import com.privovik.squire.data.features.services.api.ServicesV3Api
import com.privovik.squire.data.features.shops.ShopsApi
import com.privovik.squire.data.features.sign_in.SignInV3Repository
import com.privovik.squire.data.features.sign_in.api.SignInV3Api
import com.privovik.squire.data.features.times.AvailabilityTimesApi
import com.privovik.squire.data.features.users.UsersApi
import com.privovik.squire.data.features.users.UsersRepository
import com.privovik.squire.data.force_update.AndroidAppVersion
import com.privovik.squire.data.location.GeoLocationProvider
import com.privovik.squire.data.location.GeoLocationProviderImpl
import com.privovik.squire.data.network.di.providers.Auth401ListenerProvider
import com.privovik.squire.data.network.di.providers.Auth401Notifier
import com.privovik.squire.data.network.di.providers.AuthTokenStorage
import com.privovik.squire.data.network.di.providers.GsonProvider
import com.privovik.squire.data.network.di.providers.HttpClientProvider
import com.privovik.squire.data.network.di.providers.InsetsNotifier
import com.privovik.squire.data.network.di.providers.Maintenance503Notifier
import com.privovik.squire.data.network.di.providers.MoshiProvider
import com.privovik.squire.data.network.di.providers.OkHttpClientTimeouts
import com.privovik.squire.data.network.di.providers.ReservationCodeStorage
import com.privovik.squire.data.network.di.providers.RetrofitFlagshipV3Provider
import com.privovik.squire.data.network.di.providers.RetrofitProvider
import com.privovik.squire.data.network.di.providers.SharedPreferencesReservationCodeStorage
import com.privovik.squire.data.network.di.providers.SharedPreferencesTokenStorage
import com.privovik.squire.data.network.di.providers.TokenRefreshApiProvider
import com.privovik.squire.data.network.di.providers.UnauthorizedOkHttpClientProvider
import com.privovik.squire.data.network.di.providers.UnauthorizedRetrofitProvider
import com.privovik.squire.data.network.di.providers.UserAgentInterceptorProvider
import com.privovik.squire.data.network.di.providers.api.v3.AppointmentsV3ApiProvider
import com.privovik.squire.data.network.di.providers.api.v3.BarbersV3ApiProvider
import com.privovik.squire.data.network.di.providers.api.v3.CartApiProvider
import com.privovik.squire.data.network.di.providers.api.v3.ConsentV3ApiProvider
import com.privovik.squire.data.network.di.providers.api.v3.CustomersV3ApiProvider
import com.privovik.squire.data.network.di.providers.api.v3.DeviceTokenApiProvider
import com.privovik.squire.data.network.di.providers.api.v3.LocationsV3ApiProvider
import com.privovik.squire.data.network.di.providers.api.v3.PayfacV3ApiProvider
import com.privovik.squire.data.network.di.providers.api.v3.ServicesV3ApiProvider
import com.privovik.squire.data.network.di.providers.api.v3.SignInV3ApiProvider
import com.privovik.squire.data.network.di.providers.api.v3.SurveysApiProvider
import com.privovik.squire.data.network.di.providers.api.v3.TimesApiProvider
import com.privovik.squire.data.network.di.providers.api.v3.UsersApiProvider
import com.privovik.squire.data.network.di.providers.api.v3.WaitingListsV3ApiProvider
import com.privovik.squire.data.network.di.qualifiers.FlagshipV3
import com.privovik.squire.data.network.di.qualifiers.Unauthorized
import com.privovik.squire.data.notifications.FlagshipMessagingServiceConfig
import com.privovik.squire.data.notifications.FlagshipPushNotificationsConfig
import com.privovik.squire.data.notifications.SquireForegroundNotifications
import com.privovik.squire.data.repositories.CurrentCustomerRepository
import com.privovik.squire.data.repositories.CurrentCustomerRepositoryProvider
import com.privovik.squire.data.repositories.CurrentPersonalAppRepository
import com.privovik.squire.data.stripe.StripeKeyProvider
import com.privovik.squire.data.stripe.StripeProvider
import com.privovik.squire.debugpanel.DebugPagesProvider
import com.privovik.squire.screens.appt_reviews.headless.ApptReviewsHeadless
import com.privovik.squire.screens.appt_reviews.headless.helper.ApptReviewsCache
import com.privovik.squire.screens.appt_reviews.headless.helper.SharedPrefApptReviewsCache
import com.privovik.squire.screens.appt_reviews.main.worker.WorkerManagerConfigurationProvider
import com.privovik.squire.screens.appt_reviews.main.worker.WorkerManagerProvider
import com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeatureStorage
import com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeatureStorageImpl
import com.privovik.squire.screens.home.personalapp.VideoResourceProviderImpl
import com.privovik.squire.screens.home.personalapp.barber.VideoResourceProvider
import com.privovik.squire.screens.review.data.InAppReviewSharedPrefStore
import com.privovik.squire.screens.review.data.InAppReviewStore
import com.privovik.squire.screens.splash.SplashInputs
import com.privovik.squire.screens.splash.SplashOutputs
import com.privovik.squire.screens.surveys.headless.FeatureConfigCheckerImpl
import com.privovik.squire.screens.surveys.headless.NpsSurveyHelper
import com.privovik.squire.screens.surveys.headless.SurveysUserInfoProviderImpl
import com.privovik.squirecutzconnect.R
import com.privovik.surveys.data.api.SurveysApi
import com.privovik.surveys.di.SurveysManagerProvider
import com.privovik.surveys.headless.SurveysHeadless
import com.privovik.surveys.manager.SurveysManager
import com.privovik.surveys.manager.cache.SharedPrefSurveysCache
import com.privovik.surveys.manager.cache.SurveysCache
import com.google.gson.Gson
import com.launchdarkly.sdk.android.LDClient as i0_2

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

import okhttp3.OkHttpClient as d1_2

import com.squareup.moshi.Moshi as c0_2

import no.k1_2

import kotlinx.coroutines.CoroutineScope as f0_2
import kotlinx.coroutines.GlobalScope

import androidx.work.Configuration as f_2
import androidx.work.WorkManager as s0_2

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import toothpick.smoothie.module.SmoothieApplicationModule

import retrofit2.Retrofit as a1_2

/**
 * The parent module is given the preferences file name "com.privovik.squire_prefs" and also
 * supplies Application-level bindings, including SharedPreferences opened from that file, so
 * classes such as BrandInfoProvider that inject SharedPreferences read that file. Every toInstance
 * argument below is evaluated while this constructor runs, before any injection happens.
 */
class AppModule(application: Application) : SmoothieApplicationModule(application, "com.privovik.squire_prefs") {
    init {
        // Context resolves to the Application itself, so classes injecting Context always receive
        // the application context, never an Activity.
        bind(Context::class.java).toInstance(application)
        // With providesSingleton, Toothpick calls the provider class once and hands the same
        // result to every later injection; a provider binding without it would be asked again on
        // each request.
        bind(Gson::class.java).toProvider(GsonProvider::class.java).providesSingleton()
        // A single OkHttpClientTimeouts built with its default constructor, shared by every class
        // that injects it.
        bind(OkHttpClientTimeouts::class.java).toInstance(OkHttpClientTimeouts())
        // This is the unnamed d1_2 binding; two more d1_2 bindings exist below under the
        // ForceUpdate and Unauthorized names, and an unqualified injection gets only this one.
        bind(d1_2::class.java).toProvider(HttpClientProvider::class.java).providesSingleton()
        // String is bound three times, each under a different name (EnvironmentKey here,
        // ForceUpdate and the literal "StripeKey" below), so an unqualified String injection
        // matches none of them; this one is a fixed value rather than one computed at run time.
        bind(String::class.java).withName(EnvironmentKey::class.java).toInstance("production")
        // Environment is cached from EnvironmentProvider on first request, so classes injecting
        // Environment keep that first value for the life of the scope.
        bind(Environment::class.java).toProvider(EnvironmentProvider::class.java).providesSingleton()
        // The unnamed a1_2 binding; the FlagshipV3 and Unauthorized variants follow under the api
        // heading, and each variant is cached separately.
        bind(a1_2::class.java).toProvider(RetrofitProvider::class.java).providesSingleton()
        bind(Auth401Listener::class.java).toProvider(Auth401ListenerProvider::class.java).providesSingleton()
        // Created eagerly from the application while this module is constructed, so every
        // injection of CurrentActivityWatcher gets this one object.
        bind(CurrentActivityWatcher::class.java).toInstance(CurrentActivityWatcher(application))
        // Self-binding: Toothpick constructs ActivityResultProvider itself on first request and
        // reuses that object within the scope.
        bind(ActivityResultProvider::class.java).singleton()
        bind(UserAgentInterceptor::class.java).toProvider(UserAgentInterceptorProvider::class.java).providesSingleton()

        // c0_2 is cached from MoshiProvider independently of the Gson binding above, so both
        // serializers exist side by side.
        bind(c0_2::class.java).toProvider(MoshiProvider::class.java).providesSingleton()

        // api
        bind(a1_2::class.java).withName(FlagshipV3::class.java).toProvider(RetrofitFlagshipV3Provider::class.java).providesSingleton()
        // These qualified a1_2 variants are reached only by annotating the injection point with
        // FlagshipV3 or Unauthorized; without a qualifier, the RetrofitProvider instance is
        // injected instead.
        bind(a1_2::class.java).withName(Unauthorized::class.java).toProvider(UnauthorizedRetrofitProvider::class.java).providesSingleton()
        // Each API interface from here on comes from its own provider class and is created once
        // per scope on first request.
        bind(DeviceTokenApi::class.java).toProvider(DeviceTokenApiProvider::class.java).providesSingleton()
        bind(TokenRefreshApi::class.java).toProvider(TokenRefreshApiProvider::class.java).providesSingleton()
        bind(PayfacApi::class.java).toProvider(PayfacV3ApiProvider::class.java).providesSingleton()
        bind(SurveysApi::class.java).toProvider(SurveysApiProvider::class.java).providesSingleton()

        bind(SurveysManager::class.java).toProvider(SurveysManagerProvider::class.java).providesSingleton()

        // ShopsApi is produced by LocationsV3ApiProvider; the bound type and the provider's name
        // differ, so this line is where to look when tracing where ShopsApi comes from.
        bind(ShopsApi::class.java).toProvider(LocationsV3ApiProvider::class.java).providesSingleton()
        // One UnlockedBarbersMemoryCache is created here and shared; its contents are held in
        // memory for as long as this module's scope lives.
        bind(UnlockedBarbersCache::class.java).toInstance(UnlockedBarbersMemoryCache())
        bind(BarbersV3Api::class.java).toProvider(BarbersV3ApiProvider::class.java).providesSingleton()
        bind(CustomersV3Api::class.java).toProvider(CustomersV3ApiProvider::class.java).providesSingleton()
        bind(AvailabilityTimesApi::class.java).toProvider(TimesApiProvider::class.java).providesSingleton()
        bind(AppointmentsV3Api::class.java).toProvider(AppointmentsV3ApiProvider::class.java).providesSingleton()
        bind(WaitingListsV3Api::class.java).toProvider(WaitingListsV3ApiProvider::class.java).providesSingleton()
        bind(CartApi::class.java).toProvider(CartApiProvider::class.java).providesSingleton()
        bind(ServicesV3Api::class.java).toProvider(ServicesV3ApiProvider::class.java).providesSingleton()
        bind(ConsentV3Api::class.java).toProvider(ConsentV3ApiProvider::class.java).providesSingleton()
        bind(UsersApi::class.java).toProvider(UsersApiProvider::class.java).providesSingleton()
        bind(ForceUpdateApi::class.java).toProvider(ForceUpdateApiProvider::class.java).providesSingleton()
        bind(SignInV3Api::class.java).toProvider(SignInV3ApiProvider::class.java).providesSingleton()

        // Force update
        bind(d1_2::class.java).withName(ForceUpdate::class.java).toProvider(UnauthorizedOkHttpClientProvider::class.java).providesSingleton()
        // The ForceUpdate and Unauthorized d1_2 names both use UnauthorizedOkHttpClientProvider,
        // but each binding caches its own result, so the two names can yield two distinct client
        // objects.
        bind(d1_2::class.java).withName(Unauthorized::class.java).toProvider(UnauthorizedOkHttpClientProvider::class.java).providesSingleton()
        // The ForceUpdate-named String comes from ForceUpdateUrlProvider and is computed once, on
        // first request.
        bind(String::class.java).withName(ForceUpdate::class.java).toProvider(ForceUpdateUrlProvider::class.java).providesSingleton()

        // analytics
        bind(AnalyticsAggregatorService::class.java).toProvider(AnalyticsAggregatorServiceProvider::class.java).providesSingleton()
        // The analytics aggregator, analytics and PII services are each built once by their
        // provider classes from di.providers.
        bind(AnalyticsService::class.java).toProvider(AnalyticsServiceProvider::class.java).providesSingleton()
        bind(PIIService::class.java).toProvider(PIIServiceProvider::class.java).providesSingleton()

        // time
        bind(CurrentTimeProvider::class.java).toInstance(CurrentTimeProviderImpl())

        // repository
        bind(RecentSearchesCache::class.java).to(RoomRecentSearch::class.java)
        // RecentSearchesCache and LocationFilterCache use plain to() without singleton(), so every
        // injection gets a new RoomRecentSearch or RoomLocationFilterCache object, and any state
        // held in one of those objects is not shared.
        bind(LocationFilterCache::class.java).to(RoomLocationFilterCache::class.java)

        // With singleton(), one SharedPreferencesTokenStorage serves all TokenStorage injections;
        // the same holds below for SessionTokenStorage through AuthTokenStorage and for
        // ReservationCodeStorage.
        bind(TokenStorage::class.java).to(SharedPreferencesTokenStorage::class.java).singleton()

        bind(SessionTokenStorage::class.java).to(AuthTokenStorage::class.java).singleton()

        bind(ReservationCodeStorage::class.java).to(SharedPreferencesReservationCodeStorage::class.java).singleton()

        // The three notifiers are eager single instances, so every class injecting a given
        // notifier type holds the same object.
        bind(Auth401Notifier::class.java).toInstance(Auth401Notifier())
        bind(InsetsNotifier::class.java).toInstance(InsetsNotifier())
        bind(Maintenance503Notifier::class.java).toInstance(Maintenance503Notifier())

        bind(GeoLocationProvider::class.java).to(GeoLocationProviderImpl::class.java).singleton()

        // remote config
        bind(Map::class.java).withName(RemoteConfigDefaults::class.java).toInstance(FeatureConfig.all.associate { feature ->
            feature.firebaseKey to feature.default
        })
        // The defaults map just above is bound as a raw Map under RemoteConfigDefaults and built
        // with associate from FeatureConfig.all, each feature contributing its firebaseKey to its
        // default. When two features share a key, the one later in the list wins: keys a, b, a
        // with defaults 1, 2, 3 give {a=3, b=2}.
        bind(OverridableConfigProvider::class.java).toProvider(OverridableConfigProviderProvider::class.java).providesSingleton()
        // InitializableRemoteConfig, LaunchDarklyInitializableRemoteConfig, the i0_2 client and
        // ConfigProvider are separate bindings, each built once by its own provider class.
        bind(InitializableRemoteConfig::class.java).toProvider(LaunchDarklyInitializableRemoteConfigProvider::class.java).providesSingleton()
        bind(LaunchDarklyInitializableRemoteConfig::class.java).toProvider(LaunchDarklyConfigProvider::class.java).providesSingleton()
        bind(i0_2::class.java).toProvider(LaunchDarklyClientProvider::class.java).providesSingleton()
        bind(ConfigProvider::class.java).toProvider(ConfigProviderProvider::class.java).providesSingleton()

        // These three mappings have no singleton(), so each injection creates a new implementation
        // object.
        bind(InAppReviewStore::class.java).to(InAppReviewSharedPrefStore::class.java)
        bind(DebugPanelPagesProvider::class.java).to(DebugPagesProvider::class.java)
        bind(VideoResourceProvider::class.java).to(VideoResourceProviderImpl::class.java)

        // CurrentCustomerRepository is cached from its provider; the V3 customer and personal-app
        // repositories below bind to their own class with singleton(), so Toothpick constructs one
        // of each on first use.
        bind(CurrentCustomerRepository::class.java).toProvider(CurrentCustomerRepositoryProvider::class.java).providesSingleton()
        bind(CurrentCustomerV3Repository::class.java).to(
            CurrentCustomerV3Repository::class.java).singleton()
        bind(CurrentPersonalAppRepository::class.java).to(
            CurrentPersonalAppRepository::class.java).singleton()

        // stripe
        bind(String::class.java).withName("StripeKey").toProvider(StripeKeyProvider::class.java).providesSingleton()
        // The Stripe key String above is qualified by the literal name "StripeKey" rather than a
        // qualifier annotation, so consumers must request exactly that name; k1_2 is built once by
        // StripeProvider.
        bind(k1_2::class.java).toProvider(StripeProvider::class.java).providesSingleton()

        // AuthManager is cached from AuthManagerProvider on first request.
        bind(AuthManager::class.java).toProvider(AuthManagerProvider::class.java).providesSingleton()

        // Other mapping
        bind(LogoutRequester::class.java).toInstance(LogoutRequester())

        // UsersRepository and SignInV3Repository are self-bindings marked singleton, constructed
        // by Toothpick on first request and then reused.
        bind(UsersRepository::class.java).singleton()
        bind(SignInV3Repository::class.java).singleton()
        // The app-update manager, made once from the application context
        bind(AppUpdateManager::class.java).toInstance(AppUpdateManagerFactory.create(application))

        // ClipboardManager is served through a provider instance created now from the application;
        // without providesSingleton, Toothpick asks that provider again on every ClipboardManager
        // injection. The Suppress annotation only silences the warning for the unchecked cast to
        // Provider<ClipboardManager>.
        @Suppress("UNCHECKED_CAST")
        bind(ClipboardManager::class.java).toProviderInstance(ContextServiceProvider(application, 0) as javax.inject.Provider<ClipboardManager>)

        // Splash
        bind(SplashInputs::class.java).toInstance(SplashInputs())
        // SplashInputs (above) and SplashOutputs are single eager instances, so every class
        // injecting either one shares the same object.
        bind(SplashOutputs::class.java).toInstance(SplashOutputs())
        // ForceUpdateStorageImpl and AndroidAppVersion are each created once and reused for every
        // ForceUpdateStorage and AppVersion injection.
        bind(ForceUpdateStorage::class.java).to(ForceUpdateStorageImpl::class.java).singleton()
        bind(AppVersion::class.java).to(AndroidAppVersion::class.java).singleton()

        // Alerts
        bind(AlertShower.Inputs::class.java).toInstance(AlertShower.Inputs())

        // One SquireForegroundNotifications object is created here and shared across injections.
        bind(SquireForegroundNotifications::class.java).toInstance(SquireForegroundNotifications())

        //Notification manager
        bind(NotificationManagerCompat::class.java).toInstance(NotificationManagerCompat.from(application))

        // Messaging service
        bind(MessagingServiceConfig::class.java).to(FlagshipMessagingServiceConfig::class.java).singleton()

        // Push notification headless
        bind(PushNotificationsHeadless.Inputs::class.java).toInstance(PushNotificationsHeadless.Inputs())
        // MessagingServiceConfig and PushNotificationsConfig map to their Flagship implementations
        // as singletons; the PushNotificationsHeadless.Inputs above is likewise one shared object.
        bind(PushNotificationsConfig::class.java).to(FlagshipPushNotificationsConfig::class.java).singleton()

        //Notification Builder
        bind(NotificationCompat.Builder::class.java).toInstance(NotificationCompat.Builder(application, "notify_001").apply {
            // The builder is one shared, mutable object, so fields set on it by one caller stay
            // set for the next. Its channel id "notify_001" matches the channel bound below; on
            // Android 8.0 and later, a notification posted to a channel that was never created is
            // not shown.
            setSmallIcon(R.drawable.ic_notifications_white_24dp)
            setContentTitle(application.getString(R.string.notifications_title))
            // Auto-cancel removes the notification when the user taps it.
            setAutoCancel(true)
            // Uses the device's current default notification sound, read when the module is
            // constructed.
            // default stream, with notification audio attributes
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        })

        // Notification Channel
        bind(NotificationChannelCompat::class.java).toInstance(
            NotificationChannelCompat.Builder("notify_001", 3).apply {
                // The channel name uses the same string resource as the builder's title. build()
                // only creates the channel object; the system learns of it only when it is passed
                // to NotificationManagerCompat.createNotificationChannel.
                setName(application.getString(R.string.notifications_title))
            }.build())

        // Surveys
        bind(SurveysHeadless.FeatureConfigChecker::class.java).to(FeatureConfigCheckerImpl::class.java).singleton()
        // Both survey interfaces map to their Impl classes and NpsSurveyHelper binds to itself,
        // each as a singleton; the surveys cache maps to one SharedPrefSurveysCache in the same
        // way.
        bind(SurveysManager.SurveysUserInfoProvider::class.java).to(SurveysUserInfoProviderImpl::class.java).singleton()
        bind(NpsSurveyHelper::class.java).to(NpsSurveyHelper::class.java).singleton()
        bind(SurveysCache::class.java).to(SharedPrefSurveysCache::class.java).singleton()
        bind(SurveysHeadless.Inputs::class.java).toInstance(SurveysHeadless.Inputs())
        // The surveys Inputs and Outputs are eager shared instances, like the splash pair.
        bind(SurveysHeadless.Outputs::class.java).toInstance(SurveysHeadless.Outputs())

        // Appointment Reviews
        bind(ApptReviewsHeadless.ApptReviewsRequestFlow::class.java).toInstance(ApptReviewsHeadless.ApptReviewsRequestFlow())
        // ApptReviewsRequestFlow above is one eager instance, and the reviews cache maps to a
        // single SharedPrefApptReviewsCache.
        bind(ApptReviewsCache::class.java).to(SharedPrefApptReviewsCache::class.java).singleton()
        bind(f_2::class.java).toProvider(WorkerManagerConfigurationProvider::class.java).providesSingleton()
        // f_2 and s0_2 are each built once by their worker providers. Below, f0_2 is bound to
        // GlobalScope itself, so coroutines launched through an injected f0_2 are tied to no
        // screen and run until they finish or the process ends. The LaunchDarkly context flow,
        // NewFeatureStorageImpl and FlagshipEnvironmentSwitcherCleaner that follow are likewise
        // single shared objects.
        bind(s0_2::class.java).toProvider(WorkerManagerProvider::class.java).providesSingleton()

        // Coroutines
        bind(f0_2::class.java).toInstance(GlobalScope)

        // Launch Darkly
        bind(BookingLaunchDarklyContextInfoFlow::class.java).toInstance(BookingLaunchDarklyContextInfoFlow())

        // New Feature
        bind(NewFeatureStorage::class.java).to(NewFeatureStorageImpl::class.java).singleton()

        // Environment switcher
        bind(EnvironmentSwitcherCleaner::class.java).to(FlagshipEnvironmentSwitcherCleaner::class.java).singleton()
    }
}
