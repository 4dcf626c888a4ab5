/*
 * Serves as one shared callback object for many library interfaces: media transitions, Bundle
 * restoring, Firebase component and version lookups, Task continuations, report encoding and
 * Facebook SDK feature callbacks. The constructor value `a` is the only state the class holds.
 * Each method that switches on it uses its own numbering, so `b(3)` picks different code in
 * `getInterpolation`, `b` and `e`. Methods that do not switch ignore `a` and always forward to one
 * fixed call. `e` does the heaviest work: it rebuilds static filter collections from fetched app
 * settings and sets up crash, error and ANR reporting.
 */
package androidx.constraintlayout.core.state

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.MenuItem
import android.view.SurfaceView

import androidx.media3.common.AdPlaybackState
import androidx.media3.common.AudioAttributes
import androidx.media3.common.Bundleable
import androidx.media3.common.ColorInfo
import androidx.media3.common.DebugViewProvider
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Format
import androidx.media3.common.HeartRating
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PercentageRating
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Rating

import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphRequestBatch
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.UserSettingsManager
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.eventdeactivation.EventDeactivationManager
import com.facebook.appevents.iap.InAppPurchaseManager
import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.Validate
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.anrreport.ANRDetector
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import com.google.firebase.encoders.proto.ProtobufEncoder
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.messaging.ProtoEncoderDoNotUse
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.platforminfo.DefaultUserAgentPublisher
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.platforminfo.UserAgentPublisher
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.google.firebase.storage.StorageRegistrar
import com.skydoves.powermenu.OnMenuItemClickListener

import gun0912.tedimagepicker.base.FastScroller

import io.reactivex.functions.Consumer

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Intrinsics

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Shared callback implementation; the selector `a` picks which body each callback runs.
class b(@JvmField val a: Int) : Interpolator, Bundleable.Creator<Bundleable>, DebugViewProvider,
    FeatureManager.Callback, FacebookSdk.GraphRequestCreator, ShapeAppearanceModel.CornerSizeUnaryOperator,
    TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor<Context>, Transformer<Any?, Any?>,
    Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, NavigationBarView.OnItemReselectedListener,
    OnMenuItemClickListener<Any?>, Consumer<Any?>, ComponentFactory<Any> {

    /**
     * Ignores the selector and passes the requested width and height straight to
     * `DebugViewProvider.c`, returning its view or null.
     */
    override fun getDebugPreviewSurfaceView(
        width: Int,
        height: Int
    ): SurfaceView? = DebugViewProvider.c(width, height)

    /**
     * Ignores the selector. The cast makes any argument that is not a Throwable fail with
     * ClassCastException before `FastScroller.a` runs.
     */
    override fun accept(t: Any?) {
        FastScroller.a(t as Throwable)
    }

    override fun onNavigationItemReselected(p0: MenuItem) {
        // Reselecting a navigation item does nothing.
    }

    override fun a(p0: Int, p1: Any?) {
    }

    override fun getInterpolation(p0: Float): Float {
        // Selector values 0 to 5 each map to their own Transition function, and every other value,
        // including 6 or negatives, falls to `Transition.e`. For example,
        // `b(3).getInterpolation(0.5f)` returns `Transition.b(0.5f)`.
        return when (a) {
            0 -> Transition.c(p0)
            1 -> Transition.d(p0)
            2 -> Transition.a(p0)
            3 -> Transition.b(p0)
            4 -> Transition.g(p0)
            5 -> Transition.h(p0)
            else -> Transition.e(p0)
        }
    }

    override fun fromBundle(p0: Bundle): Bundleable {
        // Selector values 7 to 28 choose which media type is rebuilt from the Bundle. Any value
        // without a case, such as 6, 11 or 29, falls to `Rating.fromBundle`, so callers must build
        // the object with the right number for the Bundle they pass.
        return when (a) {
            7 -> AdPlaybackState.fromBundle(p0)
            8 -> AdPlaybackState.AdGroup.fromBundle(p0)
            9 -> AudioAttributes.fromBundle(p0)
            10 -> ColorInfo.fromBundle(p0)
            12 -> DeviceInfo.fromBundle(p0)
            13 -> Format.fromBundle(p0)
            14 -> HeartRating.fromBundle(p0)
            15 -> MediaItem.fromBundle(p0)
            16 -> MediaItem.AdsConfiguration.fromBundle(p0)
            17 -> MediaItem.ClippingConfiguration.fromBundle(p0)
            18 -> MediaItem.DrmConfiguration.fromBundle(p0)
            19 -> MediaItem.LiveConfiguration.fromBundle(p0)
            20 -> MediaItem.LocalConfiguration.fromBundle(p0)
            21 -> MediaItem.RequestMetadata.fromBundle(p0)
            22 -> MediaItem.SubtitleConfiguration.fromBundle(p0)
            23 -> MediaMetadata.fromBundle(p0)
            24 -> PercentageRating.fromBundle(p0)
            // PlaybackException is rebuilt through its Bundle constructor rather than a static
            // `fromBundle`, and is returned as a Bundleable like the others.
            25 -> PlaybackException(p0)
            26 -> PlaybackParameters.fromBundle(p0)
            27 -> Player.Commands.fromBundle(p0)
            28 -> Player.PositionInfo.fromBundle(p0)
            else -> Rating.fromBundle(p0)
        }
    }

    /**
     * Acts as a Firebase component factory: selector 0 to 7 picks one registrar or publisher, and
     * anything else builds through `StorageRegistrar.a`.
     */
    override fun b(p0: ComponentContainer): Any {
        return when (a) {
            0 -> AbtRegistrar.a(p0)
            1 -> TransportRegistrar.a(p0)
            2 -> FirebaseDynamicLinkRegistrar.a(p0)
            // Builds the heartbeat controller directly from four container lookups. Context and
            // FirebaseApp come through `a`, and the FirebaseApp result is further passed through
            // `f()`; the consumer set comes through `c` and the user-agent publisher through `d`.
            3 -> DefaultHeartBeatController(
                p0.a(Context::class.java),
                p0.a(FirebaseApp::class.java).f(),
                p0.c(HeartBeatConsumer::class.java),
                p0.d(UserAgentPublisher::class.java)
            )
            4 -> FirebaseInstallationsRegistrar.a(p0)
            5 -> FirebaseMessagingRegistrar.a(p0)
            6 -> DefaultUserAgentPublisher.b(p0)
            7 -> RemoteConfigRegistrar.a(p0)
            else -> StorageRegistrar.a(p0)
        }
    }

    /**
     * Ignores the selector and hands every corner size to `MaskableFrameLayout.b`.
     */
    override fun apply(p0: CornerSize): CornerSize = MaskableFrameLayout.b(p0)

    /**
     * Ignores the selector and forwards the possibly null Editable unchanged to
     * `TextInputLayout.a`.
     */
    override fun countLength(editable: Editable?): Int = TextInputLayout.a(editable)

    /**
     * Version extractor keyed by selector. `result` starts empty and is returned whenever no value
     * is found, so callers get "" rather than null.
     */
    override fun d(context: Context): String {
        var result = ""
        return when (a) {
            16 -> {
                // Selector 16 reports the target SDK as a decimal string, for example 34 becomes
                // "34"; a null ApplicationInfo yields "".
                val applicationInfo: ApplicationInfo? = context.applicationInfo
                if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else result
            }

            17 -> {
                val applicationInfo: ApplicationInfo? = context.applicationInfo
                // Selector 17 does the same for the minimum SDK version.
                if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else result
            }

            18 -> {
                // Checks the features in a fixed order and keeps the first hit, so a device
                // reporting both television and watch yields "tv". A device matching none yields
                // "".
                if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                    result = "tv"
                } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                    result = "watch"
                } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                    result = "auto"
                } else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                    result = "embedded"
                }
                result
            }

            else -> {
                // Any other selector looks up the installer of this app's own package. A null
                // installer returns "", otherwise the name goes through
                // `FirebaseCommonRegistrar.a` and its result is returned.
                val installerPackageName: String? = context.packageManager
                    .getInstallerPackageName(context.packageName)
                if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else result
            }
        }
    }

    /**
     * Ignores both the finished task and the selector, returning the same constant whatever the
     * task's outcome.
     */
    override fun then(p0: Task<Any?>): Any? {
        return 403
    }

    /**
     * Ignores its input and returns an already completed Task holding null, so work chained after
     * it can continue at once.
     */
    override fun then(p0: Any?): Task<Any?> {
        return Tasks.forResult(null)
    }

    /**
     * Selector 20 turns a CrashlyticsReport into JSON bytes; every other selector protobuf-encodes
     * a MessagingClientEventExtension. An input of the other type fails at the cast.
     */
    override fun apply(p0: Any?): Any? {
        when (a) {
            20 -> {
                val report = p0 as CrashlyticsReport
                // The JSON text produced by the transform is encoded as UTF-8 bytes, giving the
                // byte array returned to the transport.
                return CrashlyticsReportJsonTransform.a.b(report).toByteArray(Charset.forName("UTF-8"))
            }

            else -> {
                val extension = p0 as MessagingClientEventExtension
                val encoder: ProtobufEncoder = ProtoEncoderDoNotUse.a
                // The encoder writes into an in-memory buffer, and the buffer's contents after the
                // try block become the result.
                val stream = ByteArrayOutputStream()
                try {
                    encoder.a(extension, stream)
                } catch (e: IOException) {
                }
                return stream.toByteArray()
            }
        }
    }

    /**
     * FeatureManager callback: `b` carries whether the feature is enabled, and the selector picks
     * which feature's setup runs. Every branch except 10 acts only when `b` is true and does
     * nothing on false.
     */
    override fun e(b: Boolean) {
        when (a) {
            0 -> {
                if (b) {
                    // Branches 0 to 2 only ever set their FacebookSdk flag to true and leave it as
                    // it is when `b` is false.
                    FacebookSdk.m = true
                }
            }

            1 -> {
                if (b) {
                    FacebookSdk.n = true
                }
            }

            2 -> {
                if (b) {
                    FacebookSdk.o = true
                }
            }

            4 -> {
                if (b) {
                    try {
                        // Submits the runnable built by `a_2(4)` to the executor returned by
                        // `FacebookSdk.e()`. Any exception from submitting is caught, so the
                        // callback still returns normally.
                        FacebookSdk.e().execute(com.facebook.appevents.a_2(4))
                    } catch (e: Exception) {
                    }
                }
            }

            5 -> {
                if (b) {
                    // The flag is set before settings are fetched, so it stays true even when no
                    // settings or data are found below.
                    RestrictiveDataManager.a = true
                    try {
                        val settings: FetchedAppSettings =
                            FetchedAppSettingsManager.f(FacebookSdk.b(), false) ?: return
                        val restrictiveData: String? = settings.o
                        if (restrictiveData == null || restrictiveData.length == 0) {
                            return
                        }
                        // Both static collections are cleared only after the text parses as JSON.
                        // For example, {"buy":{"restrictive_param":{...},"process_event_name":1}}
                        // adds a filter for "buy" and adds "buy" to `c`. A filter is added only
                        // when "restrictive_param" exists. The event name is added whenever
                        // "process_event_name" is present, whatever its value.
                        val json = JSONObject(restrictiveData)
                        val paramFilters = RestrictiveDataManager.b
                        paramFilters.clear()
                        val eventNames = RestrictiveDataManager.c
                        eventNames.clear()
                        val keys = json.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            // If a key's value is not a JSON object, `getJSONObject` throws. The
                            // outer catch then ends the loop, and the entries added so far stay in
                            // place.
                            val eventJson: JSONObject? = json.getJSONObject(key)
                            if (eventJson != null) {
                                val paramJson = eventJson.optJSONObject("restrictive_param")
                                val filter = RestrictiveDataManager.RestrictiveParamFilter()
                                filter.a = key
                                filter.b = HashMap()
                                if (paramJson != null) {
                                    filter.b = Utility.i(paramJson)
                                    paramFilters.add(filter)
                                }
                                if (eventJson.has("process_event_name")) {
                                    eventNames.add(key)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            6 -> {
                if (b) {
                    Utility.H(com.facebook.appevents.a_2(10))
                }
            }

            7 -> {
                if (b) {
                    EventDeactivationManager.b = true
                    // The whole rebuild runs under the lock on `EventDeactivationManager.a`, so it
                    // is serialized with any other code that locks the same object.
                    synchronized(EventDeactivationManager.a) {
                        try {
                            val settings: FetchedAppSettings? = FetchedAppSettingsManager.f(FacebookSdk.b(), false)
                            if (settings != null) {
                                val restrictiveData: String? = settings.o
                                if (restrictiveData != null && restrictiveData.length > 0) {
                                    val json = JSONObject(restrictiveData)
                                    EventDeactivationManager.c.clear()
                                    val keys = json.keys()
                                    while (keys.hasNext()) {
                                        val key = keys.next()
                                        val eventJson: JSONObject? = json.getJSONObject(key)
                                        if (eventJson != null) {
                                            // An event marked deprecated goes only into `d` and
                                            // gets no parameter filter. For example,
                                            // {"old":{"is_deprecated_event":true}} adds "old" to
                                            // `d`.
                                            if (eventJson.optBoolean("is_deprecated_event")) {
                                                EventDeactivationManager.d.add(key)
                                                continue
                                            }
                                            val paramArray = eventJson.optJSONArray("deprecated_param")
                                            val filter = EventDeactivationManager.DeprecatedParamFilter()
                                            filter.a = key
                                            // Every other event gets a filter in `c`, even without
                                            // "deprecated_param". In that case its list stays an
                                            // empty ArrayList; otherwise `Utility.g` builds the
                                            // list from the array.
                                            filter.b = ArrayList()
                                            if (paramArray != null) {
                                                filter.b = Utility.g(paramArray)
                                            }
                                            EventDeactivationManager.c.add(filter)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            8 -> {
                if (b) {
                    // The flag is set to true before `InAppPurchaseManager.a()` is called.
                    InAppPurchaseManager.a.set(true)
                    InAppPurchaseManager.a()
                }
            }

            9 -> {
                if (b) {
                    val behavior = LoggingBehavior.APP_EVENTS
                    try {
                        // Builds a GET request whose path joins "/cloudbridge_settings" with
                        // `FacebookSdk.b()` and whose callback is `a_2(0)`. `FacebookSdk.j` is
                        // called with APP_EVENTS both before `request.d()` and in the
                        // JSONException path.
                        val callback = com.facebook.appevents.cloudbridge.a_2(0)
                        val request = GraphRequest(
                            null,
                            Intrinsics.l("/cloudbridge_settings", FacebookSdk.b()),
                            null,
                            HttpMethod.GET,
                            callback
                        )
                        FacebookSdk.j(behavior)
                        request.d()
                    } catch (e: JSONException) {
                        e.stackTraceToString()
                        FacebookSdk.j(behavior)
                    }
                }
            }

            10 -> {
                if (b) {
                    // Selector 10 is the only branch that acts on false: it copies `b` into
                    // `CodelessManager.e` either way.
                    CodelessManager.e.set(true)
                } else {
                    CodelessManager.e.set(false)
                }
            }

            11 -> {
                if (b) {
                    // Under the `CrashHandler.b` lock, the handler is installed at most once: a
                    // non-null `CrashHandler.c` only logs a warning. Otherwise the current default
                    // handler is wrapped, the wrapper is stored in `c` and then made the default.
                    // The stored value is what marks it as installed on later calls.
                    synchronized(CrashHandler.b) {
                        if (UserSettingsManager.b()) {
                            CrashHandler.Companion.a()
                        }
                        if (CrashHandler.c != null) {
                            Log.w("com.facebook.internal.instrument.crashreport.CrashHandler", "Already enabled!")
                        } else {
                            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val handler = CrashHandler(defaultUncaughtExceptionHandler)
                            CrashHandler.c = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    // When CrashShield is on, the flag is set first. Report files are listed only
                    // if `UserSettingsManager.b()` is true and `Utility.w()` is false. A missing
                    // directory or a null listing counts as no files.
                    if (FeatureManager.b(FeatureManager.Feature.CrashShield)) {
                        ExceptionAnalyzer.a = true
                        if (UserSettingsManager.b() && !Utility.w()) {
                            val reportDir: File? = InstrumentUtility.b()
                            val files: Array<File> = if (reportDir == null) {
                                arrayOf()
                            } else {
                                reportDir.listFiles(c.b(1)) ?: arrayOf()
                            }
                            val requests = ArrayList<GraphRequest>()
                            for (file in files) {
                                val data = InstrumentData.Builder.a(file)
                                // Only files whose data passes `data.a()` become requests to
                                // "<FacebookSdk.b()>/instruments" carrying a "crash_shield"
                                // parameter. A JSONException skips just that file.
                                if (data.a()) {
                                    val params = JSONObject()
                                    try {
                                        params.put("crash_shield", data.toString())
                                        val path = String.format("%s/instruments", FacebookSdk.b())
                                        requests.add(GraphRequest.Companion.h(null, path, params, c.a_2(data, 0)))
                                    } catch (e: JSONException) {
                                    }
                                }
                            }
                            // A batch is built and sent on the `FacebookSdk.e()` executor only
                            // when at least one request was collected.
                            if (!requests.isEmpty()) {
                                val batch = GraphRequestBatch(requests)
                                Validate.e(batch)
                                GraphRequestAsyncTask(batch).executeOnExecutor(FacebookSdk.e())
                            }
                        }
                    }
                    FeatureManager.b(FeatureManager.Feature.ThreadCheck)
                }
            }

            12 -> {
                if (b) {
                    // Each error file's name is stored, and its JSON comes from
                    // `InstrumentUtility.c`; a missing "timestamp" becomes 0 and a missing
                    // "error_message" becomes null. A file is kept only when both `b` and `c` are
                    // non-null after this step.
                    if (UserSettingsManager.b() && !Utility.w()) {
                        val reportDir: File? = InstrumentUtility.b()
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(c.b(3)) ?: arrayOf()
                        }
                        val reports = ArrayList<ErrorReportData>()
                        for (file in files) {
                            val data = ErrorReportData()
                            val name = file.name
                            data.a = name
                            val json: JSONObject? = InstrumentUtility.c(name)
                            if (json != null) {
                                data.c = json.optLong("timestamp", 0L)
                                data.b = json.optString("error_message", null)
                            }
                            if (data.b != null && data.c != null) {
                                reports.add(data)
                            }
                        }
                        // Reports are sorted with the `a_2(4)` comparator, and only the first 1000
                        // go into the array. For example, 1500 kept reports send the first 1000 in
                        // sorted order, while the callback `c.a_2(reports, 1)` still receives the
                        // full list.
                        reports.sortWith(androidx.media3.datasource.cache.a_2(4))
                        val array = JSONArray()
                        var i = 0
                        while (i < reports.size && i < 1000) {
                            array.put(reports[i])
                            i++
                        }
                        InstrumentUtility.d("error_reports", array, c.a_2(reports, 1))
                    }
                }
            }

            else -> {
                if (b) {
                    // The class lock plus `getAndSet(true)` ensure the detector is scheduled at
                    // most once, however often `e(true)` arrives. `ANRDetector.d` runs
                    // immediately, then every 500 milliseconds, on `ANRDetector.b`.
                    synchronized(ANRHandler::class.java) {
                        if (!ANRHandler.a.getAndSet(true)) {
                            if (UserSettingsManager.b()) {
                                ANRHandler.a()
                            }
                            ANRDetector.b.scheduleAtFixedRate(ANRDetector.d, 0L, 500L, TimeUnit.MILLISECONDS)
                        }
                    }
                }
            }
        }
    }
}
