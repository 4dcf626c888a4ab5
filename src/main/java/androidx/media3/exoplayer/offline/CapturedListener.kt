/*
 * Adapts one stored target to six listener interfaces, casting it to the type each callback needs.
 * An instance therefore only works for the callbacks whose type matches its target. Download
 * requirement, cache progress and touch-exploration changes are forwarded to static helpers
 * together with the cast target.
 */
package androidx.media3.exoplayer.offline

import android.animation.Animator
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import com.google.android.material.animation.AnimatableView
import com.google.android.material.search.SearchBar
import com.welmelix.sul.databinding.FragLoginBinding
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import okhttp3.Call
import okhttp3.EventListener

class CapturedListener(val target:Any):RequirementsWatcher.Listener,
    CacheWriter.ProgressListener,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    AnimatableView.Listener,
    KeyboardVisibilityEventListener,EventListener.Factory {
    override fun onRequirementsStateChanged(
        requirementsWatcher: RequirementsWatcher,
        notMetRequirements: Int
    ) {
        DownloadManager.b(target as DownloadManager,requirementsWatcher,notMetRequirements)
    }

    override fun onProgress(
        length: Long,
        bytesCached: Long,
        newBytesCached: Long
    ) {
        ProgressiveDownloader.a(target as ProgressiveDownloader,length,bytesCached,newBytesCached)
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        SearchBar.a(target as SearchBar,enabled)
    }

    override fun create(call: Call): EventListener {
        // Every call gets the same target listener back, so all calls built by this factory share
        // one event listener.
        return target as EventListener
    }

    /**
     * The target animator is started each time the animatable view reports that its animation
     * ended.
     */
    override fun onAnimationEnd() {
        (target as Animator).start()
    }


    override fun onVisibilityChanged(isOpen: Boolean) {
        with(target as FragLoginBinding){
            // Only a closing keyboard clears focus from both login inputs; opening it changes
            // nothing.
            if(!isOpen){
                accountInput.clearFocus()
                passwordInput.clearFocus()
            }
        }

    }


}
