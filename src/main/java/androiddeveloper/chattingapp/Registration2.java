/*
 * Completes sign-up: reads email, password, its confirmation, industry and business address, then
 * creates a Firebase Auth account and stores a User record. SignUp validates the fields, compares
 * the two passwords, pulls the first screen's values from the launching Intent, and then calls
 * signupwithemailandpassword. When creation succeeds, the new account's uid keys the record under
 * "users" in the Realtime Database, and the task is cleared to mainActivity. The auth-state
 * listener only logs sign-in changes, and it is registered only between onStart and onStop.
 */
package androiddeveloper.chattingapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androiddeveloper.chattingapp.model.User;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Registration2 extends AppCompatActivity {

    EditText email, password, reenterpassword, industry, businessaddress;
    /**
     * The first five strings come from this screen's fields; the last five are filled from the
     * Intent only once the passwords match.
     */
    String mString_email, mStringPassword, mStringReenterPassword, mStringIndustry, mStringBussinessAddress, mStringFirstName, mStringLastName, mStringDateofBirth, mStringMobileNumber, mStringLanguage;
    private FirebaseAuth.AuthStateListener mAuthListener;
    private FirebaseAuth mAuth;
    /**
     * Root reference of the default database; records are written beneath it at users/<uid>.
     */
    private DatabaseReference mRef;
    private FirebaseDatabase mDatabase;
    String userID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration2);

        initialize();
    }

    private void initialize() {
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        reenterpassword = findViewById(R.id.reenterpassword);
        industry = findViewById(R.id.industry);
        businessaddress = findViewById(R.id.businessaddress);
        mAuth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance();
        mRef = mDatabase.getReference();
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    // User is signed in
                    Log.d("state", "onAuthStateChanged:signed_in:" + user.getUid());
                } else {
                    // User is signed out
                    Log.d("state", "onAuthStateChanged:signed_out");
                }
            }
        };

    }

    /**
     * Each empty field gets an error. As in Registration, the else-if on business address means
     * sign-up only proceeds when all five fields are non-empty. Mismatched passwords show a toast
     * and nothing is sent.
     */
    public void SignUp(View v) {

        getValuesFromEditText();

        if (TextUtils.isEmpty(mString_email)) {
            email.setError("Fill this Field");
        }
        if (TextUtils.isEmpty(mStringPassword)) {
            password.setError("Fill this Field");
        }
        if (TextUtils.isEmpty(mStringReenterPassword)) {
            reenterpassword.setError("Fill this Field");
        }
        if (TextUtils.isEmpty(mStringIndustry)) {
            industry.setError("Fill this Field");
        }
        if (TextUtils.isEmpty(mStringBussinessAddress)) {
            businessaddress.setError("Fill this Field");
        } else if (!TextUtils.isEmpty(mString_email) && !TextUtils.isEmpty(mStringPassword)
                && !TextUtils.isEmpty(mStringReenterPassword) && !TextUtils.isEmpty(mStringIndustry)) {

            //check password and confirm password enter by user

            if (mStringPassword.trim().equals(mStringReenterPassword.trim())) {

                // Extras are read here rather than in onCreate, so they are pulled only when a
                // sign-up is actually attempted.
                getValuesfromIntent();

                signupwithemailandpassword();
            } else {
                Toast.makeText(this, "Password Not matched", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * If the Intent carries no extras, the five profile fields stay null, and the stored User then
     * has those values null.
     */
    private void getValuesfromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mStringFirstName = extras.getString("firstname");
            mStringLastName = extras.getString("lastname");
            mStringDateofBirth = extras.getString("dateofbirth");
            mStringMobileNumber = extras.getString("mobile");
            mStringLanguage = extras.getString("language");
        }
    }

    private void signupwithemailandpassword() {

        // Runs asynchronously. Tying the listener to this activity means the callback is dropped
        // if the activity stops before the task completes.
        mAuth.createUserWithEmailAndPassword(mString_email, mStringPassword)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Log.d("signupcomplete", "createUserWithEmail:onComplete:" + task.isSuccessful());

                        if (task.isSuccessful()) {

                            Toast.makeText(Registration2.this, "Successfully Registered...", Toast.LENGTH_SHORT).show();
                            // After a successful creation, Firebase Auth signs the new account in,
                            // so the current user is that account and its uid keys the record.
                            FirebaseUser user = mAuth.getCurrentUser();
                            userID = user.getUid();
                            User u = new User(mStringDateofBirth, mStringFirstName, mStringLastName, mStringMobileNumber, mStringLanguage, mString_email, mStringIndustry, mStringBussinessAddress);
                            // The write is not awaited; navigation continues whether or not it
                            // succeeds.
                            mRef.child("users").child(userID).setValue(u);

                            Intent i = new Intent(Registration2.this, mainActivity.class);
                            startActivity(i);
                            // Closes both registration screens along with any others below them in
                            // the task, so Back does not return to the sign-up forms.
                            finishAffinity();
                        } else {
                            Toast.makeText(Registration2.this, "Sorry We can't register at this moment", Toast.LENGTH_SHORT).show();

                        }
                    }
                });


    }

    private void getValuesFromEditText() {
        mString_email = email.getText().toString().trim();
        mStringPassword = password.getText().toString().trim();
        mStringReenterPassword = reenterpassword.getText().toString().trim();
        mStringIndustry = industry.getText().toString().trim();
        mStringBussinessAddress = businessaddress.getText().toString().trim();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the removal in onStop, so the listener is only attached while the screen is
        // visible.
        mAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
    }
}
