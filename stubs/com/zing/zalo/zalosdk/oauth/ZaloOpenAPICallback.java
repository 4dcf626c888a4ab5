// Stand-in for the Zalo SDK's ZaloOpenAPICallback: receives a Zalo REST answer as JSON.
package com.zing.zalo.zalosdk.oauth;

import org.json.JSONObject;

public interface ZaloOpenAPICallback {
    void onResult(JSONObject result);
}
