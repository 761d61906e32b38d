/*
 * Robolectric tests for Activity2, the form with a name field, a phone field and a save button.
 * open builds a fully set-up form, fill types both values and presses save, and assertLocked
 * checks the form no longer accepts input. Results are read from the SharedPreferences returned by
 * MainActivityTest.prefs, under Activity2.TEXT1 and TEXT2. A complete pair must be stored and lock
 * the form, including on a fresh instance. A pair with an empty phone must store nothing and leave
 * save usable.
 */
package com.Melbenex.PigeonsAlbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Activity2Test {
    static Activity2 open() {
        // setup() takes the activity through create, start and resume to visible, so its views
        // exist and respond to clicks.
        return Robolectric.buildActivity(Activity2.class).setup().get();
    }

    static void fill(Activity2 form, String name, String phone) {
        ((EditText) form.findViewById(R.id.name_edit)).setText(name);
        ((EditText) form.findViewById(R.id.phone_edit)).setText(phone);
        // Both fields are set before the click, because the assertions expect save to read what is
        // in the fields at that moment.
        form.findViewById(R.id.save_inf).performClick();
    }

    static void assertLocked(Activity2 form) {
        // Locked means neither field can take focus and save no longer responds.
        assertFalse(form.findViewById(R.id.name_edit).isFocusable());
        assertFalse(form.findViewById(R.id.phone_edit).isFocusable());
        assertFalse(form.findViewById(R.id.save_inf).isClickable());
    }

    @Test
    public void savedPairLocksTheFormNowAndOnReopening() {
        Activity2 form = open();
        fill(form, "Ali", "0912");
        assertEquals("اطلاعات ذخیره شد", ShadowToast.getTextOfLatestToast());
        assertEquals("Ali", MainActivityTest.prefs().getString(Activity2.TEXT1, null));
        assertEquals("0912", MainActivityTest.prefs().getString(Activity2.TEXT2, null));
        assertLocked(form);

        // A second instance shares only the preferences with the first, so this checks that the
        // saved pair is restored when the form is created.
        Activity2 again = open();
        EditText phone = again.findViewById(R.id.phone_edit);
        assertEquals("0912", phone.getText().toString());
        assertEquals(again.getColor(R.color.gray), phone.getCurrentTextColor());
        assertLocked(again);
    }

    @Test
    public void incompletePairIsNotSaved() {
        Activity2 form = open();
        fill(form, "Ali", "");
        assertEquals("اطلاعات ناقص است", ShadowToast.getTextOfLatestToast());
        // Robolectric starts each test with a fresh application, so an empty store shows that not
        // even the name was written.
        assertTrue(MainActivityTest.prefs().getAll().isEmpty());
        assertTrue(form.findViewById(R.id.save_inf).isClickable());
    }
}
