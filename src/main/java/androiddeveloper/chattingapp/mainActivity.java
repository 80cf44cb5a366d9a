/*
 * Shows every profile stored under the users node, one row each with the name above the email. The
 * list stays current while the screen lives. onCreate builds the adapter, the reference and a
 * value listener, then registers the listener. Each callback rebuilds the rows from the full users
 * node. onDestroy unregisters the same listener, which is why it is kept in a field.
 */
package androiddeveloper.chattingapp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androiddeveloper.chattingapp.model.UsertoShow;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Lists every profile stored under users/ by name and email.
 */
public class mainActivity extends AppCompatActivity {

    ListView userlist;
    ArrayAdapter<String> adapter;
    private DatabaseReference mRef;
    private ValueEventListener mUsersListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initialize();
        // Registered only after initialize, because mRef and mUsersListener are created there.
        mRef.addValueEventListener(mUsersListener);
    }

    private void initialize() {
        userlist = findViewById(R.id.userlist);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        userlist.setAdapter(adapter);
        mRef = FirebaseDatabase.getInstance().getReference().child("users");
        mUsersListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Each callback brings the whole users node rather than a change, so the old rows
                // are cleared first; without this every update would repeat all rows.
                adapter.clear();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    UsertoShow user = child.getValue(UsertoShow.class);
                    // Each child gives one row: the profile's getName value, a line break, then
                    // its getEmail value.
                    adapter.add(user.getName() + "\n" + user.getEmail());
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops later database changes from calling back into this destroyed
        // activity's adapter.
        mRef.removeEventListener(mUsersListener);
    }
}
