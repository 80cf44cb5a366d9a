/* Part of the Firebase Auth stand-in (see FirebaseAuth): the result of a sign-in or sign-up. */
package com.google.firebase.auth;

/**
 * Has no methods in this stub, unlike Firebase's AuthResult, which offers getUser.
 */
public interface AuthResult {
}
