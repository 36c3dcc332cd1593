package com.blogspot.dravatra.funme_en;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Starts the manifest's launcher activity, created, started, resumed and visible. */
    static ActivityController<MainActivity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle(controller.get());
        return controller;
    }

    /** The next activity that this one started, from whatever thread it did. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    /** Lets the pager finish its scroll, as drawing frames would. */
    static void settle(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.container);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (pager != null) pager.computeScroll();
        }
    }

    /** The joke on the pager's page that is on screen. */
    static String shownJoke(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.container);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView page = (TextView) pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return page.getText().toString();
        }
        return null;
    }

    static String label(Activity activity) {
        return ((TextView) activity.findViewById(R.id.textposition_bar_text)).getText().toString();
    }

    static String[] jokes() {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.jokes_db);
    }

    @Test
    public void startShowsFirstJokeAndLabel() throws Exception {
        Activity activity = launch().get();
        String[] jokes = jokes();
        assertEquals(jokes[0], shownJoke(activity));
        assertEquals("1 / " + jokes.length, label(activity));
    }
}
