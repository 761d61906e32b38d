/*
 * Robolectric tests for MainActivity's home screen, its daily ad status and its Unity ad total,
 * all kept in the SharedPreferences file named by MainActivity.SHARED_PREFS. Tests write that file
 * before launching, because the activity reads it while it is created. launchWith stores a date
 * and a count for that purpose. The stubbed UnityAds delivers its callbacks synchronously to
 * registered listeners, so ad results can be asserted right after a click. launch also checks that
 * the manifest's launcher entry is MainActivity. Each test therefore covers the screen a user
 * actually opens.
 */
package com.Melbenex.PigeonsAlbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Status line expected when today's date is stored with a count of 0, both on opening and
     * after a send.
     */
    static final String SEEN_TODAY = "آگهی امروز مشاهده شده است";

    static SharedPreferences prefs() {
        // Same private file the activity uses. Robolectric clears it between tests, so every test
        // starts from empty preferences.
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.SHARED_PREFS, Context.MODE_PRIVATE);
    }

    /** Starts the activity that the manifest names as the launcher. */
    static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Asks the package manager, which Robolectric fills from the merged manifest, for the
        // ACTION_MAIN/CATEGORY_LAUNCHER activity of this package only.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String launcher = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), launcher);
        // Launches with the same intent the launcher would send.
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Stores a daily status dayOffset days from today with the given ad count, then launches. */
    static MainActivity launchWith(int dayOffset, int count) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over months and years, so an offset of -1 on the 1st stores the
        // previous month's last day together with the previous MONTH, which is zero-based.
        day.add(Calendar.DATE, dayOffset);
        // commit() writes synchronously, so the launch that follows already sees all four values.
        prefs().edit().putInt(MainActivity.DAY, day.get(Calendar.DATE)).putInt(MainActivity.MONTH, day.get(Calendar.MONTH))
                .putInt(MainActivity.YEAR, day.get(Calendar.YEAR)).putInt(MainActivity.COUNTER, count).commit();
        return launch();
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int color(View view) {
        // Throws ClassCastException if the background is not a plain ColorDrawable, so only plain
        // colours are compared.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static void assertAdButtons(MainActivity activity, int visibility) {
        assertEquals(visibility, activity.findViewById(R.id.loadAds).getVisibility());
        assertEquals(visibility, activity.findViewById(R.id.showAds).getVisibility());
    }

    @Test
    public void homeScreenOpensWithSlidesAndUnityTotal() {
        // Seeded before launch, so the label must take the total from preferences on creation.
        prefs().edit().putInt(MainActivity.UNITYCOUNTER, 7).commit();
        MainActivity activity = launch();
        for (int id : new int[] {R.id.setInfo, R.id.loadAds, R.id.showAds, R.id.sendinfo, R.id.unityAds, R.id.cont}) {
            // isShown also requires every ancestor to be visible, so a hidden container fails the
            // check.
            assertTrue(activity.findViewById(id).isShown());
        }
        assertEquals("تعداد آگهی برای شما تا کنون :7", text(activity, R.id.UnityTxt));
        View slider = activity.findViewById(R.id.imgview);
        // The stub slider's text holds the slide's title and address, so finding url1 means the
        // first slide is showing.
        assertTrue(text(activity, R.id.imgview).contains(activity.getString(R.string.url1)));
        // Nine taps move from index 0 to index 9, the tenth slide. With ten slides that is the
        // last one, reached before the stub wraps to the first.
        for (int i = 0; i < 9; i++) {
            slider.performClick();
        }
        assertTrue(text(activity, R.id.imgview).contains(activity.getString(R.string.url10)));
    }

    @Test
    public void dailyStatusOnOpening() {
        // No stored date at all gives the welcome text.
        assertEquals(" خوش آمدید ، آماده برای نمایش آگهی", text(launch(), R.id.cont));

        // Today with count 0 counts as already seen today, which hides the ad buttons and the send
        // button.
        MainActivity seen = launchWith(0, 0);
        assertEquals(SEEN_TODAY, text(seen, R.id.cont));
        assertAdButtons(seen, View.INVISIBLE);
        assertEquals(View.INVISIBLE, seen.findViewById(R.id.sendinfo).getVisibility());

        // Today with count 100 hides the ad buttons and turns send green.
        MainActivity ready = launchWith(0, 100);
        assertEquals("اطلاعات امروز را به سرور منتقل کنید", text(ready, R.id.cont));
        assertAdButtons(ready, View.INVISIBLE);
        assertEquals(ready.getColor(R.color.green), color(ready.findViewById(R.id.sendinfo)));

        // Today with any other count shows that count, here 3.
        assertEquals(" اگهی دیده شده تا الان:3", text(launchWith(0, 3), R.id.cont));

        // A stored date other than today is ignored, count included: empty status, ad buttons
        // visible.
        MainActivity otherDay = launchWith(-1, 3);
        assertEquals("", text(otherDay, R.id.cont));
        assertAdButtons(otherDay, View.VISIBLE);
    }

    @Test
    public void loadAndShowButtonsHighlightTheChosenOne() {
        MainActivity activity = launch();
        View load = activity.findViewById(R.id.loadAds);
        View show = activity.findViewById(R.id.showAds);
        load.performClick();
        // Only the last pressed button is green, and the other returns to color1.
        assertEquals(activity.getColor(R.color.green), color(load));
        assertEquals(activity.getColor(R.color.color1), color(show));
        show.performClick();
        assertEquals(activity.getColor(R.color.color1), color(load));
        assertEquals(activity.getColor(R.color.green), color(show));
    }

    @Test
    public void sendingTodaysInfoStoresItAsSeen() {
        View send = launchWith(0, 100).findViewById(R.id.sendinfo);
        // DAY is removed after launch, so the date checked below can only have been written by the
        // click.
        prefs().edit().remove(MainActivity.DAY).commit();
        send.performClick();
        assertFalse(send.isClickable());
        assertEquals("اطلاعات ارسال شد", ShadowToast.getTextOfLatestToast());
        // A successful send resets the count to 0 and stores today's date, so a relaunch shows the
        // seen-today status.
        assertEquals(0, prefs().getInt(MainActivity.COUNTER, -1));
        assertEquals(Calendar.getInstance().get(Calendar.DATE), prefs().getInt(MainActivity.DAY, -1));
        assertEquals(SEEN_TODAY, text(launch(), R.id.cont));
    }

    @Test
    public void sendingBeforeAllAdsAreSeenStoresNothing() {
        // Sending with empty preferences is refused with a toast and writes nothing.
        launch().findViewById(R.id.sendinfo).performClick();
        assertEquals("5 آگهی ببینید", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getAll().isEmpty());
    }

    @Test
    public void completedUnityAdAddsOneToTheTotal() {
        prefs().edit().putInt(MainActivity.UNITYCOUNTER, 3).commit();
        MainActivity activity = launch();
        // The stub ad finishes as COMPLETED at once, so one click takes the total from 3 to 4. The
        // label now uses the after-ad wording rather than the launch wording.
        activity.findViewById(R.id.unityAds).performClick();
        assertEquals("آگهی دیده شده تا الان : 4", text(activity, R.id.UnityTxt));
        assertEquals(4, prefs().getInt(MainActivity.UNITYCOUNTER, 0));
    }

    @Test
    public void uncountedFinishAndRecreationKeepTheUnityTotal() {
        prefs().edit().putInt(MainActivity.UNITYCOUNTER, 3).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // An ad shown directly, not through the unityAds button, still reaches the activity's
        // listener, yet the total must stay 3.
        UnityAds.show(controller.get(), controller.get().getString(R.string.adUnitID));
        assertEquals(3, prefs().getInt(MainActivity.UNITYCOUNTER, 0));
        // recreate() destroys the instance and builds a new one, so the two clicks go to the new
        // activity.
        controller.recreate();
        controller.get().findViewById(R.id.unityAds).performClick();
        controller.get().findViewById(R.id.unityAds).performClick();
        // 3 plus two clicks gives 5, so after recreation each completed ad is counted exactly
        // once.
        assertEquals(5, prefs().getInt(MainActivity.UNITYCOUNTER, 0));
    }

    @Test
    public void unityAdErrorAsksToTryAgain() {
        MainActivity activity = launch();
        // An empty game id makes the stub send onUnityAdsError to every registered listener, and
        // the activity answers with a toast.
        UnityAds.initialize(activity, "", false);
        assertEquals("دوباره تلاش کنید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoButtonOpensTheForm() {
        MainActivity activity = launch();
        activity.findViewById(R.id.setInfo).performClick();
        // Robolectric records started intents instead of launching them, so the test builds
        // Activity2 from that intent itself.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity2.class.getName(), started.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(Activity2.class, started).setup().get().findViewById(R.id.save_inf).isShown());
    }
}
