// Stand-in for firebase-auth's AuthCredential (firebase-auth is not served): a provider's token to sign in with.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();

    /** The provider's token the account is named by. */
    abstract String getToken();
}
