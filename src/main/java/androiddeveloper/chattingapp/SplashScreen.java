package androiddeveloper.chattingapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class SplashScreen extends AppCompatActivity {

    /**
     * Delay in milliseconds, here 3 seconds.
     */
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    private FirebaseUser user;
    Intent mainIntent;
    private final Handler handler = new Handler();

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_splash_screen);

        /* After the delay, open the login screen or the main screen
         * depending on the signed-in user, and close this Splash-Screen.*/
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The sign-in state is read when the delay ends, not in onCreate.
                user = FirebaseAuth.getInstance().getCurrentUser();
                if (user == null) {
                    mainIntent = new Intent(SplashScreen.this, LoginActivity.class);
                } else
                    mainIntent = new Intent(SplashScreen.this, mainActivity.class);
                SplashScreen.this.startActivity(mainIntent);
                // Finishing here keeps Back from returning to the splash screen.
                SplashScreen.this.finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed before the delay ended: open nothing.
        handler.removeCallbacksAndMessages(null);
    }
}
