/* Part of the in-memory Realtime Database replacement (see FirebaseDatabase). */
package com.google.firebase.database;

import android.support.annotation.NonNull;

/**
 * Lacks onCancelled in this stub, unlike Firebase's ValueEventListener, which declares it.
 */
public interface ValueEventListener {

    void onDataChange(@NonNull DataSnapshot dataSnapshot);
}
