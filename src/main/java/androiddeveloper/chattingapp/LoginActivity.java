/*
 * Lets a user with an account sign in by email and password through FirebaseAuth, or go to
 * Registration instead. onCreate sets the layout and then binds the two fields and the
 * FirebaseAuth instance. login and register are public and take a View, as click handlers do. A
 * successful sign-in opens mainActivity and closes this screen. A failed one shows a toast and
 * leaves the user here.
 */
package androiddeveloper.chattingapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Signs in through Firebase Auth; new users go on to Registration.
 */
public class LoginActivity extends AppCompatActivity {

    EditText email, password;
    String mString_email, mStringPassword;
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Must follow setContentView, because findViewById only finds views of the layout already
        // set; called earlier, email and password would be null.
        initialize();
    }

    private void initialize() {
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        mAuth = FirebaseAuth.getInstance();
    }

    public void login(View v) {
        // Trimmed as in Registration2.
        mString_email = email.getText().toString().trim();
        mStringPassword = password.getText().toString().trim();

        // Both fields are checked separately, so clicking with both empty marks both at once.
        if (TextUtils.isEmpty(mString_email)) {
            email.setError("Fill this Field");
        }
        // The sign-in runs only when both fields are non-empty. For example, with email "" and
        // password "x", the email is flagged, this branch is skipped and the else-if is false, so
        // no call is made.
        if (TextUtils.isEmpty(mStringPassword)) {
            password.setError("Fill this Field");
        } else if (!TextUtils.isEmpty(mString_email)) {
            mAuth.signInWithEmailAndPassword(mString_email, mStringPassword)
                    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                startActivity(new Intent(LoginActivity.this, mainActivity.class));
                                // Finishing takes the login screen off the back stack, so Back
                                // from the user list does not return here.
                                finish();
                            } else {
                                Toast.makeText(LoginActivity.this, "Wrong email or password", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    public void register(View v) {
        startActivity(new Intent(this, Registration.class));
    }
}
