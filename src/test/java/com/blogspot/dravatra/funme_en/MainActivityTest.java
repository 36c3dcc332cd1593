/*
 * Drives MainActivity under Robolectric through its own views and checks what the screen,
 * preferences and clipboard show. The static helpers are shared with the other test classes.
 * launch and open build an activity through setup and then settle it. settle and tick advance the
 * main looper's clock in 16 ms frames while pumping the pager's scroller. shownJoke, label and
 * snack read back the result. Each test launches a fresh activity, acts through clicks, long
 * clicks or the seek bar, settles where the pager must finish scrolling, and then asserts.
 * Positions are zero-based on the seek bar and pager and one-based in the label.
 */
package com.blogspot.dravatra.funme_en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.lang.reflect.Method;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Starts the manifest's launcher activity, created, started, resumed and visible. */
    static ActivityController<MainActivity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Going through the package's launch intent exercises whichever activity the manifest
        // marks as launcher, rather than naming MainActivity directly.
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        // The activity class comes from the intent's component, so the caller's T must match that
        // class or a later use of the result fails with a ClassCastException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible in order, so the views are laid
        // out when it returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Without settling, a pager that opens at a saved position would still be mid-scroll, and
        // shownJoke would find no page aligned.
        settle(controller.get());
        return controller;
    }

    /** The next activity that this one started, from whatever thread it did. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds in all. This covers an activity
        // started from a background thread after a sleep, as the info screen does after 3000 ms.
        // Returns null if nothing was started by then.
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(50);
            // Idling the main looper runs any work the other thread posted back to the UI thread
            // before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    /** Lets the pager finish its scroll, as drawing frames would. */
    static void settle(Activity activity) {
        // The pager is null on screens without R.id.container, such as the find screen, which open
        // also settles.
        ViewPager pager = activity.findViewById(R.id.container);
        // 40 frames of 16 ms come to 640 ms, enough for the pager's scroll animation to end.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll advances the pager's scroller one step, which real frame drawing would
            // otherwise do.
            if (pager != null) pager.computeScroll();
        }
    }

    /** Lets the clock run one second a tick, settle's 640 ms included. */
    static void tick(Activity activity, int seconds) {
        for (int i = 0; i < seconds; i++) {
            // 360 ms here plus settle's 640 ms gives exactly 1000 ms per loop, so tick(activity,
            // 3) moves the clock three seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(360));
            settle(activity);
        }
    }

    /** The joke on the pager's page that is on screen. */
    static String shownJoke(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.container);
        // Assumes every pager child is a TextView. The shown page is the one whose left edge
        // equals the pager's scroll offset. If a scroll is unfinished, no page lines up and the
        // method returns null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView page = (TextView) pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return page.getText().toString();
        }
        return null;
    }

    static String label(Activity activity) {
        // The position label reads "n / total", with n one-based.
        return ((TextView) activity.findViewById(R.id.textposition_bar_text)).getText().toString();
    }

    static String snack(Activity activity) {
        // Reads the text of the snackbar currently shown, via the design library's id. This fails
        // with a NullPointerException if no snackbar is on screen.
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    static int color(View view) {
        // Only works for plain colour backgrounds; any other drawable throws a ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static String[] jokes() {
        // Reads the same string array the app uses, so the expected jokes and count follow the
        // resources.
        return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.jokes_db);
    }

    @Test
    public void startShowsFirstJokeAndLabel() throws Exception {
        Activity activity = launch().get();
        String[] jokes = jokes();
        assertEquals(jokes[0], shownJoke(activity));
        assertEquals("1 / " + jokes.length, label(activity));
        // The window must be flagged fullscreen on start.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        // The options menu must report that it was created.
        assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
    }

    @Test
    public void stepMovesOneJokeAndListModeStopsAtEnds() throws Exception {
        MainActivity activity = launch().get();
        String[] jokes = jokes();
        View forward = activity.findViewById(R.id.btn_forward);
        View back = activity.findViewById(R.id.btn_back);
        SeekBar seekBar = activity.findViewById(R.id.myseekbar);
        forward.performClick();
        settle(activity);
        assertEquals(jokes[1], shownJoke(activity));
        assertEquals("2 / " + jokes.length, label(activity));
        assertEquals(1, seekBar.getProgress());
        back.performClick();
        settle(activity);
        assertEquals(jokes[0], shownJoke(activity));
        assertEquals("1 / " + jokes.length, label(activity));

        // After this click, steps go through list mode. There the back button at the first joke
        // leaves the label unchanged.
        activity.findViewById(R.id.btn_hide).performClick();
        back.performClick();
        assertEquals("1 / " + jokes.length, label(activity));
        // Two clicks more than there are jokes push past the end. The label stays at the last
        // joke, and the seek bar is at length minus 1.
        for (int i = 0; i < jokes.length + 2; i++) forward.performClick();
        assertEquals(jokes.length + " / " + jokes.length, label(activity));
        assertEquals(jokes.length - 1, seekBar.getProgress());
        back.performClick();
        assertEquals((jokes.length - 1) + " / " + jokes.length, label(activity));
    }

    @Test
    public void seekBarJumpsToThatJoke() throws Exception {
        MainActivity activity = launch().get();
        String[] jokes = jokes();
        SeekBar seekBar = activity.findViewById(R.id.myseekbar);
        // A maximum of length minus 1 makes progress a zero-based joke index. Progress 5 is
        // therefore the sixth joke.
        assertEquals(jokes.length - 1, seekBar.getMax());
        seekBar.setProgress(5);
        // The label updates on the progress change itself. The pager needs settle before it shows
        // jokes[5].
        assertEquals("6 / " + jokes.length, label(activity));
        settle(activity);
        assertEquals(jokes[5], shownJoke(activity));
    }

    @Test
    public void listModeSwitchesCarriesPositionAndFollowsScroll() throws Exception {
        MainActivity activity = launch().get();
        String[] jokes = jokes();
        ViewPager pager = activity.findViewById(R.id.container);
        ListView list = activity.findViewById(R.id.list_jokes);
        SeekBar seekBar = activity.findViewById(R.id.myseekbar);
        View hide = activity.findViewById(R.id.btn_hide);
        seekBar.setProgress(2);
        hide.performClick();
        settle(activity);
        assertEquals("Type of visualization: \"List.\".", snack(activity));
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        // Position 2 chosen on the seek bar becomes the list's first visible row. Each row below
        // it holds the next joke in order.
        assertEquals(2, list.getFirstVisiblePosition());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.text_joke);
            assertEquals(jokes[2 + i], row.getText().toString());
        }

        list.smoothScrollToPosition(jokes.length - 1);
        settle(activity);
        // Scrolling the list drives the label and seek bar. A first visible row at index k gives
        // label "k+1 / n" and progress k.
        int first = list.getFirstVisiblePosition();
        assertTrue(first > 2);
        assertEquals((first + 1) + " / " + jokes.length, label(activity));
        assertEquals(first, seekBar.getProgress());
        seekBar.setProgress(1);
        assertEquals("2 / " + jokes.length, label(activity));
        // Built directly, the adapter must inflate a fresh row when given no view to reuse, and
        // fill it with the joke at that position.
        TextView made = new ArrayAdapterXJokes(activity, R.layout.simple_list_item_joke, jokes, activity)
                .getView(3, null, list).findViewById(R.id.text_joke);
        assertEquals(jokes[3], made.getText().toString());

        hide.performClick();
        settle(activity);
        assertEquals("Type of visualisation: \"Single element\"", snack(activity));
        assertEquals(View.GONE, list.getVisibility());
        // Progress 1, set while in list mode, carries back to the pager, which shows jokes[1].
        assertEquals(jokes[1], shownJoke(activity));
    }

    @Test
    public void topBarHidesAndShowsByButtonAndSwitch() throws Exception {
        MainActivity activity = launch().get();
        View bar = activity.findViewById(R.id.menu_top);
        ImageButton hidebar = activity.findViewById(R.id.btn_hidebar);
        Switch barSwitch = activity.findViewById(R.id.btn_switch);
        hidebar.performClick();
        assertEquals(View.GONE, bar.getVisibility());
        // The button's icon flips between two drawables with the bar state. It is checked by the
        // resource it was created from.
        assertEquals(R.drawable.ic_action_on, shadowOf(hidebar.getDrawable()).getCreatedFromResId());
        hidebar.performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(R.drawable.ic_action_off, shadowOf(hidebar.getDrawable()).getCreatedFromResId());
        // The switch hides and shows the same bar as the button.
        barSwitch.toggle();
        assertEquals(View.GONE, bar.getVisibility());
        barSwitch.toggle();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void helpCopiesShownJoke() throws Exception {
        MainActivity activity = launch().get();
        ((SeekBar) activity.findViewById(R.id.myseekbar)).setProgress(4);
        activity.findViewById(R.id.btn_help).performClick();
        settle(activity);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The joke at seek position 4 is what lands on the clipboard, as plain text in the clip's
        // first item.
        assertEquals(jokes()[4], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Joke copied to clipboard", snack(activity));
    }

    @Test
    public void longPressOnArrowsRunsAutoAdvanceOnChronometerTicks() throws Exception {
        MainActivity activity = launch().get();
        ViewPager pager = activity.findViewById(R.id.container);
        View forward = activity.findViewById(R.id.btn_forward);
        View back = activity.findViewById(R.id.btn_back);
        // The host's part: Android makes the window visible, which lets the chronometer tick; it
        // ticks for the first time right then.
        Object viewRoot = activity.getWindow().getDecorView().getParent();
        // dispatchAppVisibility is a non-public method of the view root, reached by reflection. If
        // it is absent, getDeclaredMethod throws and the test fails.
        Method visibility = viewRoot.getClass().getDeclaredMethod("dispatchAppVisibility", boolean.class);
        visibility.setAccessible(true);
        visibility.invoke(viewRoot, true);
        // Idling delivers the visibility change and the chronometer's first tick before the long
        // press.
        shadowOf(Looper.getMainLooper()).idle();

        // A long press on forward starts auto-advance and tints the button with the asserted
        // colour. Counting from here, two seconds leave the pager at 0, three seconds reach 1, and
        // eight seconds reach 2.
        forward.performLongClick();
        assertEquals(0x11FFFFFF, color(forward));
        tick(activity, 2);
        assertEquals(0, pager.getCurrentItem());
        tick(activity, 1);
        assertEquals(1, pager.getCurrentItem());
        tick(activity, 5);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3 / " + jokes().length, label(activity));

        // A second long press stops auto-advance. The tint returns to 0, and five more seconds
        // leave the page at 2.
        forward.performLongClick();
        assertEquals(0, color(forward));
        tick(activity, 5);
        assertEquals(2, pager.getCurrentItem());

        // The same long press on back advances backwards, from page 2 to 1 within five seconds.
        back.performLongClick();
        assertEquals(0x11FFFFFF, color(back));
        tick(activity, 5);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void longPressOnHideSwitchesBackground() throws Exception {
        // The static flag is set before launch so that the first long press has a known starting
        // colour. Each press then alternates the content background between the two asserted
        // colours.
        MainActivity.is_background_grey = false;
        MainActivity activity = launch().get();
        View hide = activity.findViewById(R.id.btn_hide);
        View content = activity.findViewById(R.id.main_content);
        hide.performLongClick();
        assertEquals(0xFF4B4B4B, color(content));
        hide.performLongClick();
        assertEquals(0xFF000000, color(content));
    }

    @Test
    public void positionIsSavedByLongPressOnInfoAndOnStop() throws Exception {
        MainActivity activity = launch().get();
        SharedPreferences preferences = activity.getSharedPreferences("joke_position", Context.MODE_PRIVATE);
        ((SeekBar) activity.findViewById(R.id.myseekbar)).setProgress(6);
        // A long press on info saves the zero-based position, 6 here, and confirms with the
        // infostringsnack snackbar.
        activity.findViewById(R.id.btn_info).performLongClick();
        settle(activity);
        assertEquals(activity.getString(R.string.infostringsnack), snack(activity));
        assertEquals(6, preferences.getInt("joke_position_int", -1));

        // A new launch reads the saved 6 back, so it opens with label "7 / n" on jokes[6].
        ActivityController<MainActivity> again = launch();
        assertEquals("7 / " + jokes().length, label(again.get()));
        assertEquals(jokes()[6], shownJoke(again.get()));
        ((SeekBar) again.get().findViewById(R.id.myseekbar)).setProgress(3);
        // Stopping also saves the position, overwriting 6 with the 3 set just before.
        again.pause().stop();
        assertEquals(3, preferences.getInt("joke_position_int", -1));
    }
}
