// Stand-in for the Zalo SDK's LoginVia (the Zalo SDK is not served): how the sign-in is made.
package com.zing.zalo.zalosdk.oauth;

public enum LoginVia {
    APP_OR_WEB
}
