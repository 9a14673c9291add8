/*
 * Bundles many unrelated single-method callbacks into one class: each interface method casts the
 * captured target to the type it needs and, where several call sites share one method, switches on
 * kind to pick the branch. Target and kind are fixed at construction, so a mismatched pair only
 * surfaces as a ClassCastException when the method runs. Most methods forward straight to a static
 * helper. The longer ones clamp a media time to a sample index, pad a search view for window
 * insets, and query or clean the event store inside transactions. Others turn a map click into
 * on-screen bounds, or post a gzip-compressed JSON request over HTTP and map the reply to a
 * BackendResponse.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View
import builders.ReportBuilder
import campaigns.CampaignBatch
import cct.BackendRequest
import cct.BackendResponse
import cct.TransportBackend
import cctjson.ResponseParser
import com.fullstory.FS
import com.privovik.squire.android.main.MainActivity
import com.privovik.squire.databinding.ActivityMainBinding
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.BookingMap
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.BookingMapFragment
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.data.MapBounds
import com.privovik.squire.utils.TestThemeActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.material.search.SearchView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inappmessaging.internal.CampaignCacheClient
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inappmessaging.internal.RateLimitProto
import com.google.firebase.inappmessaging.internal.RateLimiterClient
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import compat.ImeWindowInsets
import cursors.CursorCallback
import debug.EntryClickListener
import emitters.EmitterImpl
import events.EventHandler
import eventstore.StoreConfig
import eventstore.StoreOperation
import eventstore.StoreQuery
import guard.GuardedTask
import handlers.ResultHandler
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.jvm.internal.b0_2
import layout.RtlSupport
import media.StreamMetadata
import media.TimestampConverter
import mediaevents.MediaCallback
import mediautil.Numbers
import mediautil.ValueReceiver
import metrics.ClientReport
import operations.CleanupOperation
import reactive.Condition
import reactive.Mapper
import results.CallResult
import retry.RetryFunction
import search.SearchAreaListener
import splash.KeepCondition
import streams.StreamEmitter
import streams.StreamSource
import taskflow.TaskCallback
import taskflow.TaskContinuation
import triggers.TriggerCondition
import viewpadding.InsetsListener
import viewpadding.PaddingSnapshot

/**
 * One callback object for many call sites: [kind] selects the behaviour and
 * [target] is the captured receiver.
 */
class MultiCallback(@JvmField val target: Any?,
                    @JvmField val kind: Int) : TimestampConverter, ValueReceiver, MediaCallback, SearchAreaListener,
    TaskCallback, EntryClickListener, EventHandler, TaskContinuation, GoogleMap.OnMapClickListener,
    GoogleMap.OnCameraMoveStartedListener, GuardedTask, KeepCondition, InsetsListener, Deferred.DeferredHandler<Any>,
    RetryFunction, Condition, Mapper, ProgramaticContextualTriggers.Listener, StreamSource {

    /**
     * Apart from the casts, the input is passed through unchanged; anything other than a
     * CallResult throws on the cast.
     */
    override fun dispatchResult(input: Any?) = (target as ResultHandler).handle(input as CallResult)

    /**
     * Converts microseconds to a sample index and clamps it into the stream: with sampleRate 44100
     * and timeUs 500000, 500000 * 44100 / 1000000 = 22050. A time past the end yields totalSamples
     * - 1 and a negative time yields 0; multiplying before dividing keeps sub-second precision.
     */
    override fun toTargetTime(timeUs: Long): Long {
        val metadata = target as StreamMetadata
        return Numbers.constrain(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    /**
     * True only for INVISIBLE; a GONE root gives false just like a VISIBLE one.
     */
    override fun isRootHidden(): Boolean {
        val activity = target as MainActivity
        val binding: ActivityMainBinding = activity.binding
        val root: View = binding.root
        return root.visibility == View.INVISIBLE
    }

    /**
     * Adds the horizontal insets on top of the saved padding, swapping start and end under
     * right-to-left so the saved start padding lands on the right edge. Top and bottom keep their
     * saved values, and the insets are returned as received.
     */
    override fun onApplyInsets(view: View, insets: ImeWindowInsets, padding: PaddingSnapshot): ImeWindowInsets {
        val content = (target as SearchView).T
        val isRtl = RtlSupport.isRtl(content)
        val start = if (isRtl) padding.end else padding.start
        val end = if (isRtl) padding.start else padding.end
        content.setPadding(insets.leftInset() + start, padding.top, insets.rightInset() + end, padding.bottom)
        return insets
    }

    /**
     * Kinds 20 and 21 pick the crash-reporting proxies; every other kind is treated as the
     * analytics connector, so an unlisted kind paired with another target fails on the cast.
     */
    override fun handle(provider: Provider<Any>) {
        when (kind) {
            20 -> CrashlyticsNativeComponentDeferredProxy.a(target as CrashlyticsNativeComponentDeferredProxy, provider)
            21 -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
            else -> ProxyAnalyticsConnector.a(target as ProxyAnalyticsConnector, provider)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun runTask(): Any? = when (kind) {
        // Kind 12 reaches the event store through the uploader's i field, runs a StoreOperation
        // against it and returns null.
        12 -> {
            val store = (target as Uploader).i as SQLiteEventStore
            store.e(StoreOperation(store, 0))
            null
        }
        // Kind 13 reads every row of log_event_dropped inside one transaction and builds a
        // ClientReport through the cursor callback, which shares map and builder.
        13 -> {
            val store = target as SQLiteEventStore
            val builder = ReportBuilder(5)
            val map = HashMap<Any?, Any?>()
            val database: SQLiteDatabase = store.a()
            database.beginTransaction()
            val report = try {
                val result = SQLiteEventStore.m(
                    database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                        arrayOf<String>()),
                    CursorCallback(store, map, builder, 9)) as ClientReport
                // Marked successful only after the report was built and cast, so any failure
                // before this leaves the transaction to roll back.
                database.setTransactionSuccessful()
                result
            } finally {
                // Runs in finally so the transaction is always ended, even when the query or the
                // cast throws.
                database.endTransaction()
            }
            report
        }
        // Kind 14 takes a cutoff of the store clock's time minus maxEventAge: at time 1000000 with
        // a max age of 600000 the cutoff is 400000, which goes into CleanupOperation; the Int that
        // e yields is returned.
        14 -> {
            val store = target as SQLiteEventStore
            val age = store.O.getTime() - (store.Q as StoreConfig).maxEventAge
            store.e(CleanupOperation(store, age, 3)) as Int
        }
        else -> {
            // Any other kind treats the target as a WorkInitializer: it queries the store and
            // passes each returned item, with the value 1, to c.a, then returns null.
            val initializer = target as WorkInitializer
            val store = initializer.b as SQLiteEventStore
            for (workItem in store.e(StoreQuery(3)) as Iterable<com.google.android.datatransport.runtime.x_2>) {
                initializer.c.a(workItem, 1)
            }
            null
        }
    }

    /**
     * Ignores both arguments and opens TestThemeActivity from the captured activity.
     */
    override fun openTestTheme(view: View, it: Map.Entry<*, *>) {
        val activity = target as Activity
        activity.startActivity(Intent(activity, TestThemeActivity::class.java))
    }

    /**
     * Stores the camera-move reason code in the target's N field.
     */
    override fun onCameraMoveStarted(reason: Int) {
        (target as b0_2).N = reason
    }

    override fun onEventTrigger(trigger: String) {
        // Passes the trigger name, with the captured emitter, to the module's static b.
        ProgrammaticContextualTriggerFlowableModule.b(target as StreamEmitter, trigger)
    }

    /**
     * getLocationInWindow fills location with the map view's left and top in window coordinates,
     * and width and height extend them: at (0, 200) with size 1080 x 900 the bounds are 0, 200,
     * 1080, 1100. The clicked LatLng is not used; only the view's rectangle is dispatched.
     */
    override fun onMapClick(latLng: LatLng) {
        val fragment = target as BookingMapFragment
        val location = IntArray(2)
        fragment.binding.mapView.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val right = fragment.binding.mapView.width + left
        val bottom = fragment.binding.mapView.height + location[1]
        val bounds = MapBounds(left, top, right, bottom)
        fragment.dispatch(BookingMap.Msg.OnMapClicked(bounds))
    }

    override fun subscribe(emitter: StreamEmitter) {
        // The emitter must be an EmitterImpl, or the cast throws before the module's static a is
        // reached.
        ProgrammaticContextualTriggerFlowableModule.a(target as ProgrammaticContextualTriggerFlowableModule,
            emitter as EmitterImpl)
    }

    override fun test(input: Any?): Boolean =
        when (kind) {
            // Kind 24 checks campaign batches through the cache client; any other kind treats the
            // target as a String and the input as a TriggerCondition.
            24 -> CampaignCacheClient.c(target as CampaignCacheClient, input as CampaignBatch)
            else -> InAppMessageStreamManager.k(target as String, input as TriggerCondition)
        }

    override fun then(task: Task<*>): Any? =
        when (kind) {
            // Kind 22 lets the session coordinator handle the finished task; any other kind passes
            // it with the captured latch to Utils.c.
            22 -> SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
            else -> Utils.c(target as CountDownLatch, task)
        }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            // Kind 11 performs one blocking HTTP POST and maps connection and encoding failures
            // during the upload to a BackendResponse rather than throwing.
            11 -> {
                val backend = target as TransportBackend
                val request = input as BackendRequest

                val url = request.url
                // The message is only formatted and logged when INFO logging is enabled for the
                // tag.
                com.bumptech.glide.d_2.h0("CctTransportBackend").also {
                    if (Log.isLoggable(it, Log.INFO)) {
                        FS.log_i(it, "Making request to: %s".format(url))
                    }
                }

                // Redirects are turned off so a 301, 302 or 307 reaches the checks below and is
                // returned with its Location. The connect timeout is fixed at 30 seconds while the
                // read timeout comes from the backend, and the API key header is sent only when
                // the request carries one.
                val connection = (FS.urlconnection_wrapInstance(url.openConnection()) as HttpURLConnection).apply {
                    connectTimeout = 30000
                    readTimeout = backend.readTimeout
                    doOutput = true
                    instanceFollowRedirects = false
                    requestMethod = "POST"
                    setRequestProperty("User-Agent", "datatransport/%s android/".format("3.1.9"))
                    setRequestProperty("Content-Encoding", "gzip")
                    setRequestProperty("Content-Type", "application/json")
                    setRequestProperty("Accept-Encoding", "gzip")
                    request.apiKey?.let { setRequestProperty("X-Goog-Api-Key", it) }
                }

                try {
                    // The body is gzip-compressed as it is written, matching the Content-Encoding
                    // header; the use blocks close the gzip stream, which writes its trailer,
                    // before the response is read.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use {
                            BufferedWriter(OutputStreamWriter(it)).let { writer ->
                                backend.dataEncoder.encode(request.body, writer)
                            }
                        }
                    }
                } catch (e: ConnectException) {
                    // A refused connection or an unknown host is reported as status 500 with no
                    // redirect URL and zero wait.
                    com.bumptech.glide.d_2.W("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return BackendResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    com.bumptech.glide.d_2.W("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return BackendResponse(500, null, 0L)
                } catch (e: EncodingException) {
                    com.bumptech.glide.d_2.W("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return BackendResponse(400, null, 0L)
                } catch (e: IOException) {
                    // IOException is caught last because ConnectException and UnknownHostException
                    // are its subclasses; any other send error, like an encoding failure, becomes
                    // 400.
                    com.bumptech.glide.d_2.W("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return BackendResponse(400, null, 0L)
                }

                // Reading responseCode waits for the server's reply; an IOException here is
                // outside the try and propagates to the caller.
                val responseCode = connection.responseCode
                com.bumptech.glide.d_2.h0("CctTransportBackend").also {
                    if (Log.isLoggable(it, Log.INFO)) {
                        FS.log_i(it, "Status Code: %d".format(responseCode))
                    }
                }
                com.bumptech.glide.d_2.P("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
                com.bumptech.glide.d_2.P("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))

                // For these three redirect codes the status is returned with the Location header
                // parsed as a URL.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    val location = connection.getHeaderField("Location")
                    return BackendResponse(responseCode, URL(location), 0L)
                }

                // Any other status other than 200, including other 3xx codes, is returned as-is
                // without reading the body.
                if (responseCode != 200) {
                    return BackendResponse(responseCode, null, 0L)
                }

                // The body is gunzipped only when the server reports gzip encoding; the parsed
                // waitMillis becomes the response's third field, and the use blocks close both
                // streams.
                return connection.inputStream.use { inputStream ->
                    val gZIPInputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
                    gZIPInputStream.use { stream ->
                        BufferedReader(InputStreamReader(stream)).let { reader ->
                            val nextResponseMillis = ResponseParser.parse(reader).waitMillis
                            BackendResponse(responseCode, null, nextResponseMillis)
                        }
                    }
                }
            }
            else -> RateLimiterClient.g(target as RateLimiterClient, input as RateLimitProto.RateLimit)
        }
    }

}
