// Stand-in for the Zalo SDK's ZaloSDKApplication: the stand-in SDK needs no setting up, so wrap() does nothing.
package com.zing.zalo.zalosdk.oauth;

import android.app.Application;

public class ZaloSDKApplication {
    private ZaloSDKApplication() {
    }

    public static void wrap(Application application) {
    }
}
