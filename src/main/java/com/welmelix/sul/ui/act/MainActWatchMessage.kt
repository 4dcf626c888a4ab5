/*
 * Decodes the message bytes as UTF-8 text and shows the text as a toast.
 */
package com.welmelix.sul.ui.act

import com.google.android.gms.wearable.MessageEvent
import com.welmelix.sul.ui.custom.HDToast

/**接手錶訊息*/
fun MainAct.showWatchMessage(it: MessageEvent) {
              val toastText = String(it.data, Charsets.UTF_8)
              HDToast.showToast(toastText)
          }
