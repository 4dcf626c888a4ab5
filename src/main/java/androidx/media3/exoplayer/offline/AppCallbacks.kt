/*
 * Bundles small callbacks for track selection, Firebase components and tasks, and HTTP logging in
 * one stateless class, most of them forwarding to a single other call.
 */
package androidx.media3.exoplayer.offline

import androidx.media3.exoplayer.trackselection.TrackSelector
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.welmelix.sul.model.Wears
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class AppCallbacks :TrackSelector.InvalidationListener, Deferred.DeferredHandler<Any>,
        ComponentRegistrarProcessor,OnCompleteListener<Any>,HttpLoggingInterceptor.Logger,OnFailureListener {
    override fun processRegistrar(registrar: ComponentRegistrar): MutableList<Component<*>> {
        // Registrar components are passed through unchanged, with no filtering.
        return registrar.components
    }

    override fun onTrackSelectionsInvalidated() {
        DownloadHelper.b()
    }

    override fun log(message: String) {
        // HTTP log lines containing "/+" are dropped; all others go to Timber.a.a.
        if(!message.contains("/+"))
            Timber.a.a(message)
    }

    override fun onComplete(task: Task<Any>) {
        Wears.onDataPutComplete(task)
    }

    /**
     * Deferred providers are accepted and ignored.
     */
    override fun handle(provider: Provider<Any>) {

    }

    /**
     * Failures are passed as the exception to Timber.a.d.
     */
    override fun onFailure(e: java.lang.Exception) {
        Timber.a.d(e)
    }


}
