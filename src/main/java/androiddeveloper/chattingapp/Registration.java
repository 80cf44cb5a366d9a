/*
 * Collects the first registration step: name, date of birth, mobile number and language, and
 * passes them on to Registration2. The layout's button calls nextpage, which reads every field
 * into the string fields, flags each empty one with an error, and starts Registration2 with all
 * five values as Intent extras only when none is empty. Tapping the date-of-birth field opens a
 * date picker that writes the chosen date back into that field, so the user never has to type it.
 */
package androiddeveloper.chattingapp;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

public class Registration extends AppCompatActivity {


    /**
     * Bound in initialize; onCreate must call it before attaching the click listener, or
     * dateofbirth would still be null.
     */
    EditText dateofbirth, firstname, lastname, mobile, language;

    Button next;


    /**
     * Trimmed snapshots of the fields, refreshed on each nextpage call.
     */
    String mStringFirstName, mStringLastName, mString_dob, mStringMobile, mStringlanguage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        initialize();
        dateofbirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker();
            }
        });

    }

    private void initialize() {

        dateofbirth = findViewById(R.id.editText6);
        firstname = findViewById(R.id.firstname);
        lastname = findViewById(R.id.lastname);
        mobile = findViewById(R.id.editText);
        language = findViewById(R.id.editText4);
        next = findViewById(R.id.button);

    }

    /**
     * Every empty field gets its own error mark. The else-if on language means the screen only
     * advances when language is non-empty and the other four fields are non-empty too. The extra
     * keys used here are the ones Registration2 reads back.
     */
    public void nextpage(View view) {

        getValuesFromEditText();

        if (TextUtils.isEmpty(mStringFirstName)) {
            firstname.setError("Fill this Field");
        }
        if (TextUtils.isEmpty(mStringLastName)) {
            lastname.setError("Fill this Field");
        }
        if (TextUtils.isEmpty(mString_dob)) {
            dateofbirth.setError("Fill this Field");
        }
        if (TextUtils.isEmpty(mStringMobile)) {
            mobile.setError("Fill this Field");
        }
        if (TextUtils.isEmpty(mStringlanguage)) {
            language.setError("Fill this Field");
        } else if (!TextUtils.isEmpty(mStringFirstName) && !TextUtils.isEmpty(mStringLastName)
                && !TextUtils.isEmpty(mString_dob) && !TextUtils.isEmpty(mStringMobile)) {
            Intent i = new Intent(this, Registration2.class);
            i.putExtra("firstname", mStringFirstName);
            i.putExtra("lastname", mStringLastName);
            i.putExtra("dateofbirth", mString_dob);
            i.putExtra("mobile", mStringMobile);
            i.putExtra("language", mStringlanguage);
            startActivity(i);
        }


    }

    /**
     * Trimming means a field holding only spaces counts as empty.
     */
    private void getValuesFromEditText() {

        mString_dob = dateofbirth.getText().toString().trim();
        mStringFirstName = firstname.getText().toString().trim();
        mStringLastName = lastname.getText().toString().trim();
        mStringMobile = mobile.getText().toString().trim();
        mStringlanguage = language.getText().toString().trim();


    }


    //date picker method
    private void datePicker() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);


        // The dialog opens on today's date. Calendar and DatePicker both number months from zero,
        // hence the +1. For example, picking 5 March 2000 arrives as (2000, 2, 5) and is shown as
        // "5/3/2000", day first.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        String date_time = dayOfMonth + "/"
                                + (monthOfYear + 1) + "/" + year;
                        dateofbirth.setText(date_time);

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }





}
