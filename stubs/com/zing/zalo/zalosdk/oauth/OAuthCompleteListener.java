// Stand-in for the Zalo SDK's OAuthCompleteListener: what a Zalo sign-in reports.
package com.zing.zalo.zalosdk.oauth;

import com.zing.zalo.zalosdk.oauth.model.ErrorResponse;

public class OAuthCompleteListener {
    public void onGetOAuthComplete(OauthResponse response) {
    }

    public void onAuthenError(ErrorResponse response) {
    }
}
