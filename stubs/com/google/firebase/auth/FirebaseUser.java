// Stand-in for firebase-auth's FirebaseUser: the signed-in account, named by the token its credential carried.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /** The provider's token tells no address. */
    public String getEmail() {
        return null;
    }
}
