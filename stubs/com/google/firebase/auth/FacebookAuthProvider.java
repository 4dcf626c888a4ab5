// Stand-in for firebase-auth's FacebookAuthProvider (firebase-auth is not served).
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new ProviderCredential(PROVIDER_ID, accessToken);
    }
}
