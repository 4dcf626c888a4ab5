/*
 * A single Runnable that performs one of several deferred calls picked by the integer a, with b, c
 * and d holding that call's arguments as untyped values. The future constructor fixes a at 1, the
 * popup constructor fixes it at 10, and the general constructor accepts any selector. run() casts
 * the fields back to the types its branch expects, so a selector that disagrees with the stored
 * values fails with ClassCastException only when the runnable executes.
 */
package androidx.media3.common.util

import android.os.Bundle
import android.view.View
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.skydoves.powermenu.AbstractPowerMenu

class c_2 : Runnable {

  @JvmField
  val a: Int

  @JvmField
  val b: Any?

  @JvmField
  val c: Any?

  @JvmField
  val d: Any?

  constructor(first: ListenableFuture<*>, second: SettableFuture<*>, third: AsyncFunction<*, *>) {
    // The slots do not follow parameter order: second goes to b and first to c, which is the order
    // run() reads them back.
    a = 1
    this.b = second
    this.c = first
    this.d = third
  }

  constructor(second: AbstractPowerMenu, third: View, first: Runnable) {
    // Selector 10 has no branch of its own and reaches the else case, which shows the popup and
    // then runs the callback.
    a = 10
    this.b = second
    this.c = first
    this.d = third
  }

  /**
   * General form for every other branch; kind must agree with the runtime types of the three
   * values or run() throws ClassCastException.
   */
  constructor(second: Any?, kind: Int, first: Any?, third: Any?) {
    a = kind
    this.b = second
    this.c = first
    this.d = third
  }

  override fun run() {
    when (a) {
        0 -> Util.a(b as SettableFuture<*>, c as Runnable, d)
        1 -> Util.d(c as ListenableFuture<*>, b as SettableFuture<*>, d as AsyncFunction<*, *>)
        2 -> AudioRendererEventListener.EventDispatcher.j(b as AudioRendererEventListener.EventDispatcher, c as Format, d as DecoderReuseEvaluation)
        3 -> DrmSessionEventListener.EventDispatcher.c(b as DrmSessionEventListener.EventDispatcher, c as DrmSessionEventListener, d as Exception)
        4 -> MediaSourceEventListener.EventDispatcher.e(b as MediaSourceEventListener.EventDispatcher, c as MediaSourceEventListener, d as MediaLoadData)
        5 -> QueryInterceptorDatabase.g(b as QueryInterceptorDatabase, c as String, d as Array<Any>)
        6 -> QueryInterceptorDatabase.l(b as QueryInterceptorDatabase, c as String, d as List<*>)
        7 -> WorkerUpdater.c(b as androidx.work.impl.utils.futures.SettableFuture<*>, c as WorkManagerImpl, d as WorkRequest)

        // A FacebookException from these calls is reported through p with a null bundle and the
        // exception instead of propagating out of run().
        8 -> {
          val second = b as CustomTabLoginMethodHandler
          val first = c as LoginClient.Request
          val third = d as Bundle
          try {
            second.k(third, first)
            second.p(first, third, null)
          } catch (ex: FacebookException) {
            second.p(first, null, ex)
          }
        }
        // The service exception is handled first so the error details read from ex.b reach p; any
        // other FacebookException passes only its message.
        9 -> {
          val second = b as NativeAppLoginMethodHandler
          val first = c as LoginClient.Request
          val third = d as Bundle
          try {
            second.k(third, first)
            second.q(third, first)
          } catch (ex: FacebookServiceException) {
            val error = ex.b
            second.p(first, error.d, error.a(), java.lang.String.valueOf(error.b))
          } catch (ex: FacebookException) {
            second.p(first, null, ex.message, null)
          }
        }

        else -> {
          val second = b as AbstractPowerMenu
          val third = d as View
          val first = c as Runnable
          // The popup is shown centered (gravity 17 is Gravity.CENTER) only when flag j is set,
          // while the callback runs either way.
          if (second.j) {
            second.d.showAtLocation(third, 17, 0, 0)
          }
          first.run()
        }
    }
  }
}
