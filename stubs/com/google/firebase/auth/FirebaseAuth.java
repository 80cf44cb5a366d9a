/*
 * Stand-in for Firebase Auth, a sign-in service that can't be had here: accounts are kept in
 * memory by email, for as long as the process lives.
 */
package com.google.firebase.auth;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Refuses an email that has an account already; else creates the account and signs it in. */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Neither password length nor email format is checked here, unlike Firebase, which refuses
        // passwords shorter than six characters.
        if (users.containsKey(email)) {
            return Tasks.forException(new Exception("The email address is already in use"));
        }
        users.put(email, new FirebaseUser(UUID.randomUUID().toString(), password));
        return signInWithEmailAndPassword(email, password);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = users.get(email);
        if (user == null || !user.password.equals(password)) {
            return Tasks.forException(new Exception("Wrong email or password"));
        }
        setCurrentUser(user);
        return Tasks.forResult(new AuthResult() {
        });
    }

    public void signOut() {
        setCurrentUser(null);
    }

    public void addAuthStateListener(AuthStateListener listener) {
        // Not called on being added in this stub, unlike Firebase, which calls a listener right
        // after it is registered.
        listeners.add(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void setCurrentUser(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener listener : listeners) {
            listener.onAuthStateChanged(this);
        }
    }
}
