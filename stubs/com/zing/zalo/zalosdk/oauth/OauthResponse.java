// Stand-in for the Zalo SDK's OauthResponse: the oauth code the Zalo app handed back.
package com.zing.zalo.zalosdk.oauth;

public class OauthResponse {
    private final String oauthCode;

    OauthResponse(String oauthCode) {
        this.oauthCode = oauthCode;
    }

    public String getOauthCode() {
        return oauthCode;
    }

    /** A code was handed back, so there is no error. */
    public String getErrorMessage() {
        return null;
    }
}
