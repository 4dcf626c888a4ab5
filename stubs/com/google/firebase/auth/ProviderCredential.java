// Stand-in for firebase-auth's provider credentials (firebase-auth is not served): the token a provider handed over.
package com.google.firebase.auth;

final class ProviderCredential extends AuthCredential {
    private final String provider;
    private final String token;

    ProviderCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    @Override
    public String getProvider() {
        return provider;
    }

    @Override
    String getToken() {
        return token;
    }
}
