/*
 * Executes one of three jobs on whatever thread runs it, with the five constructor values cast to
 * the types that kind needs. Kinds 0 and 1 hand the values straight to DefaultAudioSink.a and
 * WorkerUpdater.a. Any other kind fetches a JSON document over HTTP, writes the string under key
 * into the shared ObjectRef and then signals the shared Condition. A thread waiting on that
 * condition can then read the result through the same reference.
 */
package androidx.media3.exoplayer.audio

import android.media.AudioTrack
import android.os.Handler
import android.util.Log
import androidx.media3.common.util.ConditionVariable
import androidx.work.WorkRequest
import androidx.work.impl.OperationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import com.facebook.internal.security.OidcSecurityUtil
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import org.json.JSONObject

// Runs one of several deferred tasks, chosen by kind
class TaskRunnable(val first: Any,
                   val second: Any,
                   val third: Any,
                   val fourth: Any,
                   val fifth: Any,val kind:Int) : Runnable{
        override fun run() {
            when(kind){
                0-> {
                    DefaultAudioSink.a(
                        first as AudioTrack,
                        second as AudioSink.Listener,
                        third as Handler,
                        fourth as AudioSink.AudioTrackConfig,
                        fifth as ConditionVariable
                    )
                }
                1-> {
                    WorkerUpdater.a(
                        first as WorkManagerImpl,
                        second as String,
                        third as OperationImpl,
                        fourth as Function0<Unit>,
                        fifth as WorkRequest
                    )
                }
                else->{
                    val url= (first as URL)
                    val publicKeyJSON= (second as Ref.ObjectRef<String>)
                    val key=(third as String)
                    val lock= (fourth as ReentrantLock)
                    val condition= (fifth as Condition)
                    // The connection is opened before the try, so the finally block can always
                    // disconnect it.
                    val connection = url.openConnection() as HttpURLConnection
                    // Reads the key for the given id and wakes the waiting thread in every case
                    try {
                        val jsonResponse = connection.inputStream
                            .bufferedReader(Charsets.UTF_8)
                            .readText()
                        connection.inputStream.close()
                        val responseBody = JSONObject(jsonResponse)
                        // optString yields an empty string when the key is absent, so a reachable
                        // server without that key still stores a non-null value.
                        publicKeyJSON.element = responseBody.optString(key)
                    } catch (e: Exception) {
                        // On any read or parse failure the reference keeps whatever it held
                        // before, and only a debug log line is written.
                        Log.d(
                            OidcSecurityUtil::class.java.name,
                            e.message ?: "Error getting public key"
                        )
                    } finally {
                        connection.disconnect()
                        // Condition.signal requires the owning lock to be held, hence withLock;
                        // signal wakes at most one waiting thread.
                        lock.withLock {
                            condition.signal()
                        }
                    }
                }
            }

        }
}
