/* Part of the Firebase Auth stand-in (see FirebaseAuth): an account. */
package com.google.firebase.auth;

/**
 * Offers only getUid in this stub, unlike Firebase's FirebaseUser, which also has getEmail.
 */
public class FirebaseUser {

    private final String uid;
    final String password;

    FirebaseUser(String uid, String password) {
        this.uid = uid;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }
}
