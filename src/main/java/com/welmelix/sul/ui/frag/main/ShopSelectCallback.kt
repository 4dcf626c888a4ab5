/*
 * Returns a handler that, for every marker whose ShopInfo tag has the given shopId, fetches that
 * shop's detail with false passed.
 */
package com.welmelix.sul.ui.frag.main

import com.welmelix.sul.model.ShopInfo

fun shopSelectCallback(frag: MapFrag): (String) -> Unit {
    return { shopId ->
        frag.markers.forEach { m ->
            (m.tag as ShopInfo?)?.let { info ->
                if (info.shopId == shopId) {
                    frag.fetchShopDetail(m, info.shopId, false)
                }
            }
        }
    }
}
