package com.blogspot.dravatra.funme_en;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app under Robolectric as Android does, from the manifest's launcher
 * intent, and prints what its screen shows. Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Activity activity = MainActivityTest.launch().get();
        System.out.println("label: " + ((TextView) activity.findViewById(R.id.textposition_bar_text)).getText());
        System.out.println("joke:  " + MainActivityTest.shownJoke(activity));
    }
}
