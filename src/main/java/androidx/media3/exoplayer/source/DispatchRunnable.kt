/*
 * Executes one of four jobs, casting the four nullable slots to what the chosen kind needs. Kinds
 * 0 and 2 forward the values to MediaSourceEventListener.EventDispatcher.b and DefaultScheduler.a.
 * Kind 1 builds features from a view's JSON, its button text and the lowercased app name. It then
 * runs the app-event prediction model on them and records the outcome under pathId. Any other kind
 * copies a text view's size to an edit text.
 */
package androidx.media3.exoplayer.source

import com.facebook.FacebookSdk
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.suggestedevents.FeatureExtractor
import com.facebook.appevents.suggestedevents.PredictionHistoryManager
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.Validate
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.welmelix.sul.utils.AutoResizeTextWatcher
import android.util.TypedValue
import android.widget.EditText
import android.widget.TextView
import org.json.JSONObject
import java.util.Locale

// Runs one of several deferred tasks, chosen by kind
class DispatchRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int) : Runnable{

        override fun run() {
            when(kind){
                0->{
                    MediaSourceEventListener.EventDispatcher.b(
                        first as MediaSourceEventListener.EventDispatcher,
                        second as MediaSourceEventListener,
                        third as MediaSource.MediaPeriodId,
                        fourth as MediaLoadData
                    )}
                1->{
                    val viewData= (first as JSONObject)
                    val buttonText= (second as String)
                    val viewOnClickListener= (third as ViewOnClickListener)
                    val pathId= (fourth as String)
                    // Any exception in this block is caught and dropped without logging, so a
                    // failed prediction leaves no record.
                    try{
                        val context = FacebookSdk.a()
                        // App name, else the application label, else empty
                        val appName: String = try {
                            Validate.g()
                            FacebookSdk.d ?: run {
                                val applicationInfo = context.applicationInfo
                                val labelRes = applicationInfo.labelRes
                                // A labelRes of 0 means the application has no label resource, so
                                // the raw nonLocalizedLabel is used instead of a string lookup.
                                if (labelRes == 0) {
                                    applicationInfo.nonLocalizedLabel.toString()
                                } else {
                                    context.getString(labelRes)
                                }
                            }
                        } catch (e: Exception) {
                            ""
                        }
                        // Both feature extractors receive the same lowercased name, using the
                        // device's default locale.
                        val lowerAppName = appName.lowercase(Locale.getDefault())
                        val dense =
                            FeatureExtractor.a(lowerAppName, viewData)

                        val textFeature =
                            FeatureExtractor.c(
                                buttonText,
                                viewOnClickListener.d,
                                lowerAppName
                            )
                        // Without a dense feature vector nothing is predicted or recorded.
                        if (dense != null) {
                            val predictions =
                                ModelManager.c(
                                    ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(dense),
                                    arrayOf(textFeature)
                                )
                            if (predictions != null) {
                                // One row of dense and text features goes in, so only the first
                                // prediction belongs to this view.
                                val predictedEvent = predictions[0]
                                PredictionHistoryManager.a(
                                    pathId,
                                    predictedEvent
                                )
                                // Every prediction is recorded for the path, but a result of
                                // "other" is not passed on to ViewOnClickListener.Companion.b.
                                if (predictedEvent != "other") {
                                    ViewOnClickListener.Companion.b(
                                        predictedEvent,
                                        buttonText,
                                        dense
                                    )
                                }
                            }
                        }
                    }catch (e:Exception){}
                }
                2->{
                    DefaultScheduler.a(
                        first as DefaultScheduler,
                        second as TransportContext,
                        third as TransportScheduleCallback,
                        fourth as EventInternal
                    )}
                else->{
                    val text = first as CharSequence?
                    val watcher = second as AutoResizeTextWatcher
                    val textView = third as TextView
                    // getTextSize returns pixels, so the size is applied in COMPLEX_UNIT_PX to
                    // avoid scaling it twice. Text made only of spaces counts as blank, e.g. "  "
                    // takes the watcher's default size.
                    val editText = fourth as EditText
                    // Follows the text view's size while there is text, else falls back to the watcher's size
                    editText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        if (!text.isNullOrBlank()) textView.textSize else watcher.defaultTextSize
                    )
                    }
            }


        }
}
