/*
 * Creates wearable node and message clients from the application context, but only when the device
 * utility reports a wearable is available.
 */
package com.welmelix.sul.ui.act

import com.google.android.gms.wearable.Wearable
import com.welmelix.sul.GlobalApplication
import com.welmelix.sul.utils.DUtils

internal suspend fun MainAct.initWear(){
    // When no wearable is available, neither client is assigned here, so code that uses
    // messageClient has to handle it being null.
    if(DUtils.isWearAvailable(this)){

        nodeClient = Wearable.getNodeClient(GlobalApplication.getInstance())

        messageClient = Wearable.getMessageClient(GlobalApplication.getInstance())

    }

}
