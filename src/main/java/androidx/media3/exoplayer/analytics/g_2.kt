/*
 * One class implements many callback interfaces, with a selecting the behaviour of methods shared
 * by several uses and b and c holding the two captured values each callback needs. Each interface
 * method casts b and c back to the types its use expects and forwards them, usually to a static
 * helper, along with the callback's own arguments. Only invoke(p1), accept, create and execute
 * consult a; the other methods ignore it. A selector that disagrees with the stored values
 * surfaces as ClassCastException when the callback fires.
 */
package androidx.media3.exoplayer.analytics

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.facebook.FacebookSdk
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FetchedAppSettings
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.gun0912.tedonactivityresult.model.ActivityResult
import com.gun0912.tedpermission.TedPermissionResult
import com.welmelix.sul.model.cluster.CommuPersistBottomFrag
import com.welmelix.sul.ui.frag.CommuFrag
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenuItem
import com.tedpark.tedonactivityresult.rx2.TedRxOnActivityResult
import gun0912.tedimagepicker.TedImagePickerActivity
import gun0912.tedimagepicker.builder.TedImagePickerBaseBuilder
import gun0912.tedimagepicker.builder.type.MediaType
import gun0912.tedimagepicker.util.GalleryUtil
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.Scheduler
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date
import picker.BuilderResultConsumer

class g_2 : ListenerSet.Event<Any?>,
  ListenerSet.IterationFinishedEvent<Any?>,
  DefaultTrackSelector.TrackInfo.Factory,
  NavigationView.OnNavigationItemSelectedListener,
  ViewIndexingTrigger.OnShakeListener,
  FileDownloadTask.Callback,
  SynchronizationGuard.CriticalSection,
  Continuation<Any?, Any?>,
  OnMenuItemClickListener<Any?>,
  ClusterManager.OnClusterClickListener<ClusterItem>,
  Consumer<Any?>,
  SingleOnSubscribe<Any?>,
  CompletableOnSubscribe {

  @JvmField
  val a: Int

  @JvmField
  val b: Any?

  @JvmField
  val c: Any?

  constructor(kind: Int, owner: Any?, payload: Any?) {
    this.a = kind
    this.b = owner
    this.c = payload
  }

  /**
   * Each selector pairs the event time in b with one payload type in c and hands both, plus the
   * listener, to a DefaultAnalyticsCollector helper. Any selector not listed, including 5, takes
   * the VideoSize branch.
   */
  override fun invoke(p1: Any?) {
    when (a) {
        0 -> DefaultAnalyticsCollector.U(b as AnalyticsListener.EventTime, c as PlaybackParameters, p1 as AnalyticsListener)
        1 -> DefaultAnalyticsCollector.N(b as AnalyticsListener.EventTime, c as TrackSelectionParameters, p1 as AnalyticsListener)
        2 -> DefaultAnalyticsCollector.K(b as AnalyticsListener.EventTime, c as Player.Commands, p1 as AnalyticsListener)
        3 -> DefaultAnalyticsCollector.k0(b as AnalyticsListener.EventTime, c as DeviceInfo, p1 as AnalyticsListener)
        4 -> DefaultAnalyticsCollector.k(b as AnalyticsListener.EventTime, c as Tracks, p1 as AnalyticsListener)

        6 -> DefaultAnalyticsCollector.m(b as AnalyticsListener.EventTime, c as List<*>, p1 as AnalyticsListener)
        7 -> DefaultAnalyticsCollector.r(b as AnalyticsListener.EventTime, c as Metadata, p1 as AnalyticsListener)
        8 -> DefaultAnalyticsCollector.a0(b as AnalyticsListener.EventTime, c as CueGroup, p1 as AnalyticsListener)
        9 -> DefaultAnalyticsCollector.i0(b as AnalyticsListener.EventTime, c as AudioAttributes, p1 as AnalyticsListener)

        else -> DefaultAnalyticsCollector.n(b as AnalyticsListener.EventTime, c as VideoSize, p1 as AnalyticsListener)
    }
  }

  /**
   * In this event b is the collector itself and c the player, not an event time as in the
   * single-argument invoke.
   */
  override fun invoke(p1: Any?, p2: FlagSet) {
    DefaultAnalyticsCollector.Y(b as DefaultAnalyticsCollector, c as Player, p1 as AnalyticsListener, p2)
  }

  /**
   * Forwards the view in b and the fragment in c together with the clicked position and item.
   */
  override fun onItemClick(p1: Int, item: Any?) {
    CommuPersistBottomFrag.onCommentMenuSelected(b as View, c as CommuPersistBottomFrag, p1, item as PowerMenuItem?)
  }

  override fun accept(p1: Any?) {
    when (a) {
        // Selector 21 handles an activity result: result code -1 (Activity.RESULT_OK) starts a
        // media scan of the Uri, and any other code does nothing.
        21 -> {
          val activity = b as TedImagePickerActivity
          val uri = c as Uri
          val result = p1 as ActivityResult
          if (result.a == -1) {
            // The scan runs as a completable whose body is this class with selector 24; a null
            // scheduler in either Schedulers.c or AndroidSchedulers.a throws NullPointerException
            // before anything is subscribed.
            val create = CompletableCreate(g_2(24, activity, uri))
            val io: Scheduler = Schedulers.c ?: throw NullPointerException("scheduler is null")
            val subscribeOn = CompletableSubscribeOn(create, io)
            val mainThread: Scheduler = AndroidSchedulers.a ?: throw NullPointerException("scheduler == null")
            val completable: Completable = CompletableObserveOn(subscribeOn, mainThread)
            // Subscribing here starts the scan on Schedulers.c, and completion is delivered on
            // AndroidSchedulers.a to the callback built from the activity and Uri.
            completable.a(CallbackCompletableObserver(gun0912.tedimagepicker.b(activity, uri)))
          }
        }
        else -> {
          // Other selectors handle a permission result: when result.a is true the picker activity
          // is launched with the builder as an extra, and its result goes to BuilderResultConsumer
          // with mode 1 on success or mode 2 on error.
          val builder = b as TedImagePickerBaseBuilder<*>
          val context = c as Context
          val result = p1 as TedPermissionResult
          if (result.a) {
            val intent = Intent(context, TedImagePickerActivity::class.java)
            intent.putExtra("EXTRA_BUILDER", builder)
            val single = TedRxOnActivityResult.Builder(context).a(intent)
            val onSuccess = BuilderResultConsumer(builder, 1)
            val onError = BuilderResultConsumer(builder, 2)
            single.a(ConsumerSingleObserver<Any?>(onSuccess, onError))
          }
        }
    }
  }

  /**
   * Submits the background work only when settings exist with j set and FacebookSdk.d() is true;
   * CodelessManager.g is set before submitting, so later shakes skip it while the flag stays set.
   */
  override fun onShake() {
    val fetchedAppSettings: FetchedAppSettings? = b as FetchedAppSettings?
    val string = c as String
    val trigger: ViewIndexingTrigger? = CodelessManager.a
    val settingsEnabled: Boolean = fetchedAppSettings != null && fetchedAppSettings.j
    val sdkEnabled: Boolean = FacebookSdk.d()
    if (settingsEnabled && sdkEnabled && !CodelessManager.g) {
      CodelessManager.g = true
      FacebookSdk.e().execute(androidx.constraintlayout.helper.widget.a_2(string, 11))
    }
  }

  /**
   * The model and file are stored on the handler before its pending runnable h runs, so h sees
   * both; a null h means nothing runs.
   */
  override fun onComplete(file: File) {
    val taskHandler: ModelManager.TaskHandler = b as ModelManager.TaskHandler
    val model: Model = c as Model
    taskHandler.g = model
    taskHandler.f = file
    val runnable = taskHandler.h
    runnable?.run()
  }

  /**
   * Selector 11 passes an IntArray from c to the track selector helper; any other selector passes
   * a String.
   */
  override fun create(p1: Int, first: TrackGroup?, second: IntArray?): List<*> {
    when (a) {
        11 -> return DefaultTrackSelector.d(b as DefaultTrackSelector.Parameters, c as IntArray, p1, first, second)

        else -> return DefaultTrackSelector.g(b as DefaultTrackSelector.Parameters, c as String, p1, first, second)
    }
  }

  /**
   * Completable body for selector 24: scans the file at the Uri's path and hands the emitter to
   * the scan completion listener.
   */
  override fun subscribe(emitter: CompletableEmitter) {
    MediaScannerConnection.scanFile(b as Context?, arrayOf<String?>((c as Uri).path), null, gun0912.tedimagepicker.util.a_2(emitter))
  }

  /**
   * Forwards the fragment in b and the cluster manager in c with the clicked cluster.
   */
  override fun e(cluster: Cluster<ClusterItem>) {
    CommuFrag.onClusterClick(b as CommuFrag, c as ClusterManager<ClusterItem>, cluster)
  }

  /**
   * Selector 16 passes an Iterable, any other selector a Map, to an Uploader helper, and that
   * result is returned from the guarded section.
   */
  override fun execute(): Any? {
    when (a) {
        16 -> return Uploader.g(b as Uploader, c as Iterable<*>)

        else -> return Uploader.c(b as Uploader, c as Map<*, *>)
    }
  }

  /**
   * Single body: delegates media loading for the MediaType in b to GalleryUtil, which receives the
   * emitter directly.
   */
  override fun subscribe(emitter: SingleEmitter<Any?>) {
    GalleryUtil.Companion.a(b as MediaType, c as Context?, emitter)
  }

  override fun onNavigationItemSelected(p1: MenuItem): Boolean {
    return NavigationUI.b(b as NavController, c as NavigationView, p1)
  }

  /**
   * Records a fetch outcome in ConfigMetadataClient's preferences while holding lock b: success
   * stores status -1 and the fetch time taken from the Date in c, a throttled failure stores 2,
   * and any other failure stores 1.
   */
  override fun then(task: Task<Any?>): Any? {
    val configFetchHandler: ConfigFetchHandler = b as ConfigFetchHandler
    val date: Date = c as Date
    val durations = ConfigFetchHandler.k
    if (task.isSuccessful) {
      val configMetadataClient: ConfigMetadataClient = configFetchHandler.h
      synchronized(configMetadataClient.b) {
        configMetadataClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.time).apply()
      }
    } else {
      // A failed task with a null exception writes nothing at all.
      val exception = task.exception
      if (exception != null) {
        if (exception is FirebaseRemoteConfigFetchThrottledException) {
          val configMetadataClient: ConfigMetadataClient = configFetchHandler.h
          synchronized(configMetadataClient.b) { configMetadataClient.a.edit().putInt("last_fetch_status", 2).apply() }
        } else {
          val configMetadataClient: ConfigMetadataClient = configFetchHandler.h
          synchronized(configMetadataClient.b) { configMetadataClient.a.edit().putInt("last_fetch_status", 1).apply() }
        }
      }
    }
    // The task itself is returned, so the next step in the chain sees the same outcome.
    return task
  }
}
