/*
 * Covers the first-run path, where MainActivity shows First_Load_Share once, records that in
 * shared preferences, and its button sends the store link through a chooser. This class never
 * calls pastFirstRun, so each test starts from untouched preferences. A second start in the same
 * test must then show the first category instead.
 */
package studio.hp.example.com.image_download;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static studio.hp.example.com.image_download.MainActivityTest.shown;
import static studio.hp.example.com.image_download.MainActivityTest.start;

@RunWith(RobolectricTestRunner.class)
public class FirstLoadShareTest {

    @Test
    public void firstStartShowsTheShareScreenOnce() {
        MainActivity first = start(0);
        assertTrue(shown(first) instanceof First_Load_Share);
        // The flag reads true when it is absent, so getting false shows the first start wrote it.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.filename, Context.MODE_PRIVATE)
                .getBoolean(MainActivity.state, true));
        assertTrue(shown(start(0)) instanceof Category_One);
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        MainActivity activity = start(0);
        activity.findViewById(R.id.share).performClick();
        // The started activity is the chooser; the ACTION_SEND intent it wraps is read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The expected link ends with the test build's package name.
        assertEquals("https://play.google.com/store/apps/details?id=studio.hp.example.com.image_download",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
