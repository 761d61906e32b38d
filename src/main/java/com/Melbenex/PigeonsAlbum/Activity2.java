/*
 * A form screen that keeps two text fields in the "sharedPrefs" preferences file, the same file
 * name MainActivity uses, under its own keys. onCreate binds the views, logs the current time,
 * wires the save button and then calls Read_Data. If anything is stored, Read_Data fills in the
 * values and locks the form. A save with both fields filled writes them through Write_Data and
 * locks the form the same way, so each visit ends either editable and empty or filled and
 * read-only.
 */
package com.Melbenex.PigeonsAlbum;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.Date;

public class Activity2 extends AppCompatActivity {
    EditText editText1;
    EditText editText2;
    Button saveButton;
    public static final String TEXT1 = "txt1";
    public static final String TEXT2 = "txt2";
    public static final String SHARED_PREFS = "sharedPrefs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity2);
        editText1=findViewById(R.id.name_edit);
        editText2=findViewById(R.id.phone_edit);
        saveButton=findViewById(R.id.save_inf);
        time_now();

        saveButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both fields must be non-empty; a filled name with an empty phone gives
                        // false and only shows the error toast.
                        boolean CompleteInfo=editText1.length()!=0&editText2.length()!=0;
                        if (CompleteInfo) {
                            // The values are written before the form is locked, so a later visit
                            // finds them through Read_Data.
                            Write_Data();
                            saveButton.setClickable(false);
                            saveButton.setBackgroundColor(getResources().getColor(R.color.gray));
                            editText1.setFocusable(false);
                            editText2.setFocusable(false);
                            Toast.makeText(Activity2.this, "اطلاعات ذخیره شد", Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(Activity2.this, "اطلاعات ناقص است", Toast.LENGTH_LONG).show();
                        }

                    }
                }
        );
        // Must run after the views are found, because it fills and locks them, and after the
        // listener is set, because setting it makes the button clickable again.
        Read_Data();

    }

    /**
     * Missing keys come back as the empty default passed here; only stored data causes the fields
     * to be filled, grayed and made unfocusable, and the button made unclickable.
     */
    void Read_Data(){
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS,MODE_PRIVATE);
        String value1 = sharedPreferences.getString(TEXT1, "");
        String value2 = sharedPreferences.getString(TEXT2, "");
        boolean nothingStored = value1 == "" & value2 == "";
        if(!nothingStored) {
            editText1.setText(value1);
            editText2.setText(value2);
            editText1.setTextColor(getResources().getColor(R.color.gray));
            editText1.setFocusable(false);
            editText2.setTextColor(getResources().getColor(R.color.gray));
            editText2.setFocusable(false);
            saveButton.setClickable(false);
            saveButton.setBackgroundColor(getResources().getColor(R.color.gray));

        }
    }
    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * Read_Data in a new instance already sees the values.
     */
    void Write_Data(){
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS,MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(TEXT1,editText1.getText().toString());
        editor.putString(TEXT2,editText2.getText().toString());
        editor.apply();
    }

    /**
     * Only writes the current date and time to the log under "TimeTag"; nothing reads the result.
     */
    void time_now(){
        Calendar calendar=Calendar.getInstance();
        Date time=calendar.getTime();
        Log.i("TimeTag",String.valueOf(time));
    }
}
