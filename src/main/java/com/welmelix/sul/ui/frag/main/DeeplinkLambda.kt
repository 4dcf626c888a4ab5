/*
 * Handles a resolved Firebase dynamic link by reading its shopId query parameter and starting the
 * shop lookup.
 */
package com.welmelix.sul.ui.frag.main

import com.google.android.gms.tasks.OnSuccessListener
import android.net.Uri
import android.net.UrlQuerySanitizer
import androidx.lifecycle.lifecycleScope
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import kotlinx.coroutines.launch

class DeeplinkLambda(
    private val frag: MapFrag
) : (PendingDynamicLinkData?) -> Unit {

    override fun invoke(data: PendingDynamicLinkData?) {
        val deeplink: Uri? = data?.link

        // A null result or a link-less result does nothing, and loading is never switched on.
        if (deeplink != null){
            frag.vmMain.setLoading(true)
            val urlQuerySanitizer = UrlQuerySanitizer(deeplink.toString())
            val shopId  = urlQuerySanitizer.getValue("shopId")
            // If there is no shopId, the loading state set just above is cleared again and nothing
            // else happens.
            if (shopId == null) {
                frag.vmMain.setLoading(false)
                return
            }
            // DeeplinkShopAction does not suspend; it launches its own coroutine for coShop.
            frag.lifecycleScope.launch { DeeplinkShopAction(frag, shopId).invoke() }

        }
    }
}

/**
 * Wraps the handler as a Play services OnSuccessListener and builds a new DeeplinkLambda for each
 * result.
 */
fun deeplinkCallback(frag: MapFrag) = OnSuccessListener<PendingDynamicLinkData?> { DeeplinkLambda(frag)(it) }
