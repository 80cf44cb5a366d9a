/*
 * Robolectric tests that drive the screens the way a user would: splash routing, both registration
 * pages, the date picker, sign-up, sign-in and the user list. They run against the process-wide
 * FirebaseAuth and FirebaseDatabase instances. Each account gets a fresh address from newEmail, so
 * no test depends on which accounts already exist. The helpers chain together: secondPage fills
 * page one and builds page two from the intent it started, and signUp then fills page two and
 * submits it. After each asynchronous step the main looper is idled so that completion callbacks
 * have run before the asserts.
 */
package androiddeveloper.chattingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChattingAppTest {

    /**
     * The ids are in the same order as the texts secondPage types: first name, last name,
     * "5/3/2000" into editText6, "0123456789" into editText, and "English" into editText4.
     */
    static final int[] PAGE1 = {R.id.firstname, R.id.lastname, R.id.editText6, R.id.editText, R.id.editText4};
    static final int[] PAGE2 = {R.id.email, R.id.password, R.id.reenterpassword, R.id.industry, R.id.businessaddress};
    static final int[] LOGIN = {R.id.email, R.id.password};

    /**
     * Texts pair with ids by index. Extra texts are ignored, and fewer texts than ids throw
     * ArrayIndexOutOfBoundsException.
     */
    static void type(Activity activity, int[] ids, String... texts) {
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(texts[i]);
        }
    }

    /**
     * Checks that every listed field carries the error and that no screen was started, so the
     * flags alone must block navigation. String.valueOf turns a missing error into "null", which
     * makes the assert fail with a message instead of throwing.
     */
    static void assertAllFlagged(Activity activity, int[] ids) {
        for (int id : ids) {
            assertEquals("Fill this Field", String.valueOf(((EditText) activity.findViewById(id)).getError()));
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Page 1 filled in and sent on: page 2 as Registration starts it. */
    static Registration2 secondPage(String firstName) {
        Registration page1 = Robolectric.buildActivity(Registration.class).setup().get();
        type(page1, PAGE1, firstName, "Doe", "5/3/2000", "0123456789", "English");
        page1.findViewById(R.id.button).performClick();
        // Page two is built from the intent page one started, so it receives that intent's extras
        // just as in the app.
        return Robolectric.buildActivity(Registration2.class, shadowOf(page1).getNextStartedActivity()).setup().get();
    }

    static Registration2 signUp(String firstName, String email, String password, String reenter) {
        Registration2 page2 = secondPage(firstName);
        type(page2, PAGE2, email, password, reenter, "Retail", "1 Main St");
        page2.findViewById(R.id.signup).performClick();
        // Runs the posted completion callbacks, so the toast, the next screen and the finishing
        // state are all set before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return page2;
    }

    static String opened(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so calling opened also clears it.
        // The tests rely on this to discard the screen opened by an earlier sign-up.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static String newEmail() {
        // nanoTime differs on each call, which keeps emails unique even within one test.
        return "user" + System.nanoTime() + "@example.com";
    }

    static String splashOpens() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // After 2900 ms nothing has started, and after another 100 ms the screen is finishing.
        // Together these pin the splash delay to between 2900 and 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return opened(splash);
    }

    @Test
    public void splashOpensLoginWhenSignedOutAndUsersListWhenSignedIn() {
        FirebaseAuth.getInstance().signOut();
        assertEquals(LoginActivity.class.getName(), splashOpens());
        // Creating an account also signs it in, so the second splash finds a current user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(newEmail(), "secret");
        assertEquals(mainActivity.class.getName(), splashOpens());
    }

    @Test
    public void nextFlagsEmptyFieldsOrHandsAllFiveToRegistration2() {
        Registration page1 = Robolectric.buildActivity(Registration.class).setup().get();
        page1.findViewById(R.id.button).performClick();
        assertAllFlagged(page1, PAGE1);
        // Only the first name is left empty; one empty field must still block the move to page
        // two.
        type(page1, PAGE1, "", "Doe", "5/3/2000", "0123456789", "English");
        page1.findViewById(R.id.button).performClick();
        assertNull(shadowOf(page1).getNextStartedActivity());

        Intent next = secondPage("Ann").getIntent();
        assertEquals(Registration2.class.getName(), next.getComponent().getClassName());
        assertEquals("Ann Doe 5/3/2000 0123456789 English", String.join(" ", next.getStringExtra("firstname"),
                next.getStringExtra("lastname"), next.getStringExtra("dateofbirth"),
                next.getStringExtra("mobile"), next.getStringExtra("language")));
    }

    @Test
    public void dateOfBirthPickerOpensOnTodayAndFillsTheField() {
        Registration page1 = Robolectric.buildActivity(Registration.class).setup().get();
        page1.findViewById(R.id.editText6).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        Calendar today = Calendar.getInstance();
        // DatePicker months and Calendar.MONTH both count from zero, so the raw values are
        // compared as they are.
        assertEquals(today.get(Calendar.YEAR) + "/" + today.get(Calendar.MONTH) + "/" + today.get(Calendar.DAY_OF_MONTH),
                picker.getYear() + "/" + picker.getMonth() + "/" + picker.getDayOfMonth());

        // Month index 2 is March, so the field must read day/month+1/year: 5/3/2000.
        dialog.updateDate(2000, 2, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5/3/2000", ((EditText) page1.findViewById(R.id.editText6)).getText().toString());
    }

    @Test
    public void signUpStoresTheProfileUnderItsUidAndOpensTheUsersList() {
        String email = newEmail();
        Registration2 page2 = signUp("Ann", email, "secret", "secret");
        assertEquals("Successfully Registered...", ShadowToast.getTextOfLatestToast());
        assertEquals(mainActivity.class.getName(), opened(page2));
        assertTrue(page2.isFinishing());

        // A one-element array lets the lambda assign a result. addValueEventListener calls the
        // listener before returning, so stored[0] is set by the time of the assert.
        Map<?, ?>[] stored = new Map<?, ?>[1];
        FirebaseDatabase.getInstance().getReference().child("users")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .addValueEventListener(snapshot -> stored[0] = snapshot.getValue(Map.class));
        // The keys are getter names with "get" dropped and the next letter lowered. The password
        // never appears. Map equality ignores key order.
        assertEquals(Map.of("mString_dob", "5/3/2000", "mStringFirstName", "Ann", "mStringLastName", "Doe",
                "mStringMobile", "0123456789", "mStringlanguage", "English", "email", email,
                "industry", "Retail", "businessaddress", "1 Main St"), stored[0]);
    }

    @Test
    public void signUpFlagsEmptyFieldsAndRefusesUnequalPasswordsOrATakenEmail() {
        Registration2 page2 = secondPage("Ann");
        page2.findViewById(R.id.signup).performClick();
        assertAllFlagged(page2, PAGE2);

        // Signing out first means a null current user afterwards shows the mismatched passwords
        // created no account.
        FirebaseAuth.getInstance().signOut();
        page2 = signUp("Ann", newEmail(), "secret", "other");
        assertEquals("Password Not matched", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        String email = newEmail();
        opened(signUp("Ann", email, "secret", "secret"));
        // Reuses the email registered just above, so the account creation is refused and page two
        // stays open.
        page2 = signUp("Bob", email, "secret", "secret");
        assertEquals("Sorry We can't register at this moment", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page2).getNextStartedActivity());
        assertFalse(page2.isFinishing());
    }

    @Test
    public void signInOpensTheUsersListOfEveryAccount() {
        String[] emails = {newEmail(), newEmail()};
        opened(signUp("Ann", emails[0], "secret", "secret"));
        opened(signUp("Bob", emails[1], "secret", "secret"));
        FirebaseAuth.getInstance().signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, LOGIN, emails[0], "secret");
        login.findViewById(R.id.login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
        assertEquals(mainActivity.class.getName(), opened(login));

        ListView list = Robolectric.buildActivity(mainActivity.class).setup().get().findViewById(R.id.userlist);
        // getPosition returns -1 for a row that is not in the adapter, so >= 0 means the row is
        // present.
        assertTrue(((ArrayAdapter) list.getAdapter()).getPosition("Ann Doe\n" + emails[0]) >= 0);
        assertTrue(((ArrayAdapter) list.getAdapter()).getPosition("Bob Doe\n" + emails[1]) >= 0);
    }

    @Test
    public void signInFlagsEmptyFieldsAndRefusesAWrongPasswordAndRegisterOpensRegistration() {
        String email = newEmail();
        opened(signUp("Ann", email, "secret", "secret"));
        FirebaseAuth.getInstance().signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login).performClick();
        // The wrong-password attempt comes after the empty-field check, on the same screen.
        assertAllFlagged(login, LOGIN);

        type(login, LOGIN, email, "wrong");
        login.findViewById(R.id.login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        // The sign-out above and the failed sign-in together must leave no current user.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(login).getNextStartedActivity());

        login.findViewById(R.id.register).performClick();
        assertEquals(Registration.class.getName(), opened(login));
    }
}
