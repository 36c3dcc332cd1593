/*
 * Follows the app across screens. A launched MainActivity is driven to start another activity, the
 * started intent is caught with nextStarted or the shadow, and open builds the next screen so the
 * test can continue there. The info path ends back in MainActivity at the position saved when the
 * first activity stopped. The find path ends in MainActivity at the index the search stored.
 */
package com.blogspot.dravatra.funme_en;

import static com.blogspot.dravatra.funme_en.MainActivityTest.jokes;
import static com.blogspot.dravatra.funme_en.MainActivityTest.label;
import static com.blogspot.dravatra.funme_en.MainActivityTest.launch;
import static com.blogspot.dravatra.funme_en.MainActivityTest.nextStarted;
import static com.blogspot.dravatra.funme_en.MainActivityTest.open;
import static com.blogspot.dravatra.funme_en.MainActivityTest.shownJoke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The info and find screens, reached through MainActivity's own controls. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void infoScreenReturnsToSavedJoke() throws Exception {
        ActivityController<MainActivity> main = launch();
        ((SeekBar) main.get().findViewById(R.id.myseekbar)).setProgress(2);
        // The info button starts splashactivity2 and finishes the main activity.
        main.get().findViewById(R.id.btn_info).performClick();
        Intent info = nextStarted(main.get());
        assertEquals(splashactivity2.class.getName(), info.getComponent().getClassName());
        assertTrue(main.get().isFinishing());
        // Stopping saves position 2, which the MainActivity that the info screen returns to must
        // read.
        main.pause().stop();

        // Opens the info screen, then waits through its three-second sleep on a background thread
        // for the MainActivity it starts, and opens that.
        Activity back = open(nextStarted(open(info).get())).get();
        assertTrue(back instanceof MainActivity);
        assertEquals("3 / " + jokes().length, label(back));
        assertEquals(jokes()[2], shownJoke(back));
    }

    @Test
    public void findScreenOpensJokeHoldingTheWords() throws Exception {
        ActivityController<MainActivity> main = launch();
        // Tapping the position label opens the find screen.
        main.get().findViewById(R.id.textposition_bar_text).performClick();
        Intent find = nextStarted(main.get());
        assertEquals(findactivity.class.getName(), find.getComponent().getClassName());
        main.pause().stop();

        Activity finder = open(find).get();
        EditText text = finder.findViewById(R.id.find_text);
        View button = finder.findViewById(R.id.btn_find);
        button.performClick();
        assertEquals(finder.getString(R.string.find_empty), text.getError().toString());
        text.setText("no joke holds this");
        button.performClick();
        assertEquals(finder.getString(R.string.find_none), text.getError().toString());
        // An empty or unmatched search only sets an error; nothing is started and the screen stays
        // open.
        assertFalse(finder.isFinishing());
        assertNull(shadowOf(finder).getNextStartedActivity());

        // Mixed case still matches once lowercased. The first joke holding the words is index 9,
        // so the reopened label reads "10 / n".
        text.setText("BROOM was");
        button.performClick();
        assertTrue(finder.isFinishing());
        // The find screen starts MainActivity on the main thread during the click, so the shadow
        // already holds the intent and no polling is needed.
        Activity found = open(shadowOf(finder).getNextStartedActivity()).get();
        assertEquals("10 / " + jokes().length, label(found));
        assertEquals(jokes()[9], shownJoke(found));
    }
}
