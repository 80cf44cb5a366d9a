/*
 * Starts the app as a launcher would, with Robolectric as host. It takes the launch intent from
 * the package manager, builds that activity and lets three seconds pass on the main looper. Then
 * it builds whichever activity the first one started, from that intent. For each screen start
 * prints the class name and then walks the view tree through print.
 */
package androiddeveloper.chattingapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as the launcher does, with Robolectric as its host: the manifest's launcher
 * activity, then, once its delay has passed, the screen it asks for. Prints each screen and its
 * fields. Run with: mvn -B -ntp test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Activity splash = start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app));
        // Three seconds covers the splash delay that ChattingAppTest pins between 2900 and 3000
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // If nothing was started, this intent is null and start throws a NullPointerException.
        start(shadowOf(splash).getNextStartedActivity());
    }

    private static Activity start(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Screen: " + type.getSimpleName());
        // The intent is passed on, so the built screen gets its extras.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // EditText and Button extend TextView, so fields and buttons print too, for example "
        // [Login]", followed by " hint: ..." only when a hint is set.
        if (view instanceof TextView) {
            TextView field = (TextView) view;
            System.out.println("  [" + field.getText() + "]" + (field.getHint() == null ? "" : " hint: " + field.getHint()));
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views, giving a
        // depth-first walk where each parent prints before its children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
