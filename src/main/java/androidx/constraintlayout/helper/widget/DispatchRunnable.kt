/*
 * Runs one of many deferred actions against `receiver`, choosing the action by the integer
 * `taskType` given at construction. An instance is built with both values and later handed to
 * whatever executes Runnables, and `run()` does the dispatch. Most branches cast the receiver and
 * forward it to a single call. The indexing branch builds and posts a Graph request and updates
 * `CodelessManager`'s shared static fields. The view branch walks the current activity's view
 * tree, and the fallback branch resizes the image picker's confirm layout.
 */
package androidx.constraintlayout.helper.widget

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout

import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.preload.PreloadMediaSource
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider
import androidx.room.InvalidationTracker
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.FacebookWebFallbackDialog
import com.facebook.internal.FetchedAppGateKeepersManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.FileLruCache
import com.facebook.login.DeviceAuthDialog
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.installations.FirebaseInstallations
import com.welmelix.sul.handler.OnClickBlockClickListener

import gun0912.tedimagepicker.R
import gun0912.tedimagepicker.TedImagePickerActivity

import java.util.Locale
import java.util.UUID

import org.json.JSONArray

/**
 * The receiver and `taskType` must agree, because each branch casts `receiver` with `as`; a
 * mismatched pair throws `ClassCastException` when `run()` executes, not when the object is built.
 */
class DispatchRunnable(@JvmField val receiver: Any, @JvmField val taskType: Int) : Runnable {

    override fun run() {
        // Any `taskType` without its own branch, such as 20 or a negative value, falls to the else
        // branch and must therefore carry a `TedImagePickerActivity`.
        when (taskType) {
            0 -> Carousel.a(receiver as Carousel)
            1 -> DefaultSpecialEffectsController.g(receiver as ArrayList<DefaultSpecialEffectsController.Operation>)
            2 -> Fragment.a(receiver as Fragment)
            3 -> DefaultAnalyticsCollector.o(receiver as DefaultAnalyticsCollector)
            4 -> PreloadMediaSource.c(receiver as PreloadMediaSource)
            5 -> CompositingVideoSinkProvider.b(receiver as CompositingVideoSinkProvider)
            6 -> InvalidationTracker.a(receiver as InvalidationTracker)
            7 -> CoroutineWorker.a(receiver as CoroutineWorker)
            8 -> ConstraintTrackingWorker.b(receiver as ConstraintTrackingWorker)
            9 -> AppEventQueue.a(receiver as FlushReason)
            10 -> AppEventsConversionsAPITransformerWebRequests.a(receiver as GraphRequest)
            11 -> { // Opens an app-indexing session and stores whether indexing is enabled
                // The receiver here is the app id, inserted into the Graph path; an id of 123
                // gives the path "123/app_indexing_session".
                val appId = receiver as String
                val parameters = Bundle()
                val attributionIdentifiers = AttributionIdentifiers.a(FacebookSdk.a())
                val extinfoParameter = JSONArray()
                // `extinfo` is a positional JSON array, so reordering these put calls changes the
                // payload; a null model or null identifier is sent as an empty string.
                extinfoParameter.put(Build.MODEL ?: "")
                extinfoParameter.put(attributionIdentifiers?.a() ?: "")
                var isEmulator = "0"
                extinfoParameter.put(isEmulator)
                // Any one match among the fingerprint, model, manufacturer, brand/device or
                // product tests is enough to set the flag to "1".
                if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion") || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) || "google_sdk" == Build.PRODUCT) {
                    isEmulator = "1"
                }
                extinfoParameter.put(isEmulator)
                // Reads the locale from the SDK context's configuration; if that throws or yields
                // null, the JVM default is used. English in the US gives "en_US", and a locale
                // with no country gives "en_".
                val locale = try {
                    FacebookSdk.a().resources.configuration.locale
                } catch (e: Exception) {
                    null
                } ?: Locale.getDefault()
                extinfoParameter.put(locale.language + "_" + locale.country)
                val extinfoString = extinfoParameter.toString()
                // The session id is created lazily in a shared static field, so later requests
                // reuse the same UUID until the id is cleared below.
                if (CodelessManager.d == null) {
                    CodelessManager.d = UUID.randomUUID().toString()
                }
                parameters.putString("device_session_id", CodelessManager.d as String)
                parameters.putString("extinfo", extinfoString)
                // The path is formatted with `Locale.US`, so its characters do not vary with the
                // device locale.
                val response = GraphRequest(null, String.format(Locale.US, "%s/app_indexing_session", appId), parameters, HttpMethod.POST, null).c().b
                // A missing response, and a response with a missing or false
                // `is_app_indexing_enabled` key, both store false in the shared flag.
                CodelessManager.f.set(response != null && response.optBoolean("is_app_indexing_enabled", false))
                // When the flag is false, the session id is dropped so the next attempt generates
                // a fresh one; when it is true, `a()` is called on `CodelessManager.c` if that is
                // non-null.
                if (!CodelessManager.f.get()) {
                    CodelessManager.d = null
                } else {
                    CodelessManager.c?.a()
                }
                // `g` is reset after the flag is stored, whatever the response was; an exception
                // thrown earlier in this branch leaves `g` unchanged.
                CodelessManager.g = false
            }
            12 -> {
                (receiver as CodelessMatcher).a()
            }
            13 -> { // Hands each non-sensitive view with a short text to ViewOnClickListener
                val viewObserver = receiver as ViewObserver
                // Any exception in the scan, including a failed cast of `a.get()` to `Activity`,
                // is caught here and does not escape `run()`.
                try {
                    // Both values are read from `viewObserver.a` separately; if either is null,
                    // nothing is scanned.
                    val rootView = AppEventUtility.b(viewObserver.a.get() as Activity?)
                    val currentActivity = viewObserver.a.get() as Activity?
                    if (rootView != null && currentActivity != null) {
                        val viewTree = SuggestedEventViewHierarchy.a(rootView)
                        viewTree.forEach {
                            if (!SensitiveUserDataUtils.a(it)) {
                                val pathString = SuggestedEventViewHierarchy.d(it)
                                // A path that is empty or longer than 300 characters is skipped; a
                                // 301-character path is not passed on.
                                if (pathString.isNotEmpty() && pathString.length <= 300) {
                                    ViewOnClickListener.a(it, rootView, currentActivity.localClassName)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Errors while scanning views are ignored
                }
            }
            14 -> FacebookWebFallbackDialog.g(receiver as FacebookWebFallbackDialog)
            15 -> {
                val callback = receiver as FetchedAppGateKeepersManager.Callback
                callback.a()
            }
            16 -> {
                val callback = receiver as FetchedAppSettingsManager.FetchedAppSettingsCallback
                callback.a()
            }
            17 -> FileLruCache.a(receiver as FileLruCache)
            18 -> (receiver as DeviceAuthDialog).m()
            19 -> WorkInitializer.b(receiver as WorkInitializer)
            21 -> (receiver as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            22 -> (receiver as FirebaseInstallations).b(false)
            23 -> (receiver as OnClickBlockClickListener).enabled = true
            else -> { // Sets the layout's target height from the size of the adapter's list
                val binding = (receiver as TedImagePickerActivity).binding
                val deleteConfirmLayout: FrameLayout = binding.b.d
                // When the list is non-empty, `p` gets the current height and the confirm-button
                // dimension; with 3 items the target is the button height, and with 0 it is 0.
                if (receiver.mediaAdapter.g.size > 0) {
                    val initialHeight = deleteConfirmLayout.layoutParams.height
                    val buttonHeight = deleteConfirmLayout.resources.getDimensionPixelSize(R.dimen.ted_image_picker_selected_confirm_button_height)
                    TedImagePickerActivity.p(deleteConfirmLayout, initialHeight, buttonHeight)
                } else if (receiver.mediaAdapter.g.size == 0) {
                    val initialHeight = deleteConfirmLayout.layoutParams.height
                    TedImagePickerActivity.p(deleteConfirmLayout, initialHeight, 0)
                }
            }
        }
    }
}
