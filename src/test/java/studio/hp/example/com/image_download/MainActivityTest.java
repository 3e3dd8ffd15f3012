/*
 * Drives MainActivity under Robolectric and checks only what it shows: the fragment in the
 * container, the title, the drawer, the offline retry dialog, the menu actions, Back, and the
 * cache cleanup in onDestroy. pastFirstRun runs before each test here and is called by ImagesTest
 * too, so those starts skip the share screen. The static helpers start, idle, slide, shown, online
 * and tapRow are shared with the other test classes. Connectivity is whatever online last set on
 * the shadow ConnectivityManager.
 */
package studio.hp.example.com.image_download;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vnum.postmaker.view.PostMaker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void pastFirstRun() {
        // commit writes synchronously, so the flag is in place before the next activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.filename, Context.MODE_PRIVATE)
                .edit().putBoolean(MainActivity.state, false).commit();
    }

    static MainActivity start(int fragmentNum) {
        // The FRAGMENT_NUM extra picks the first screen, just as Image_Shown's Back sets it; setup
        // runs the activity through create, start, resume and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(Image_Shown.FRAGMENT_NUM, fragmentNum)).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs main-looper tasks due within one second, including fragment transactions committed
        // during setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Robolectric draws no frames, and the drawer slides only as it is drawn: step it along. */
    static void slide(MainActivity activity) {
        // 60 steps of 16 ms is about one second of frames; the tests expect the drawer to be fully
        // open or closed afterwards.
        for (int frame = 0; frame < 60; frame++) {
            activity.drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static Fragment shown(MainActivity activity) {
        // This is the fragment now in the container, or null when none was added, as in the
        // offline start.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_containar);
    }

    static void online(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // When online, a connected mobile network is reported; when offline, no network info at
        // all.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * performItemClick fires the drawer list's item listener for that row, then slide lets the
     * drawer's close animation finish.
     */
    static void tapRow(MainActivity activity, int row) {
        ((ListView) activity.findViewById(R.id.listviewhere)).performItemClick(null, row, row);
        slide(activity);
    }

    @Test
    public void startOnlineListsTheDrawerAndLoadsLoveStatus() {
        MainActivity activity = start(0);
        ListView list = activity.findViewById(R.id.listviewhere);
        // Seven rows, where row 6 is My Saved Images with the download icon.
        assertEquals(7, list.getAdapter().getCount());
        View row = list.getAdapter().getView(6, null, list);
        assertEquals("My Saved Images", ((TextView) row.findViewById(R.id.navigation_label)).getText().toString());
        assertEquals(R.drawable.download, shadowOf(((ImageView) row.findViewById(R.id.navigation_icon)).getDrawable()).getCreatedFromResId());
        assertEquals("Love Status", activity.getTitle().toString());
        assertTrue(shown(activity) instanceof Category_One);
    }

    @Test
    public void fragmentNumPicksTheFirstScreenAsOnCreateCounts() {
        // FRAGMENT_NUM 4 gives Urdu Quotes, which is Category_six, not Category_Five: the number
        // is the case MainActivity switches on, not the class name. Refresh keeps the same class.
        MainActivity activity = start(4);
        assertEquals("Urdu Quotes", activity.getTitle().toString());
        assertTrue(shown(activity) instanceof Category_six);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menubtnrefresh));
        idle();
        assertTrue(shown(activity) instanceof Category_six);
    }

    @Test
    public void rotationKeepsOneFragmentAndTheRefreshCategory() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(Image_Shown.FRAGMENT_NUM, 2)).setup();
        // recreate acts as a configuration change; exactly one fragment must remain, so the
        // restored one is not duplicated, and refresh must still know category 2.
        controller.recreate();
        idle();
        MainActivity activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals("Sad Status", activity.getTitle().toString());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menubtnrefresh));
        idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(shown(activity) instanceof Category_Three);
    }

    @Test
    public void startOfflineShowsRetryDialogUntilOnline() {
        // With no network, start shows the retry dialog and adds no fragment. Retry while still
        // offline keeps the dialog up; after going online the same tap dismisses it and loads the
        // first category.
        online(false);
        MainActivity activity = start(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shown(activity));

        dialog.findViewById(R.id.refresh).performClick();
        idle();
        assertTrue(dialog.isShowing());

        online(true);
        dialog.findViewById(R.id.refresh).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(shown(activity) instanceof Category_One);
    }

    @Test
    public void drawerTapLoadsItsRowOrTheRetryDialogOffline() {
        MainActivity activity = start(0);
        activity.drawerLayout.openDrawer(GravityCompat.START);
        slide(activity);
        // Row 2 is Sad Status, and the drawer must be closed after the tap.
        tapRow(activity, 2);
        assertEquals("Sad Status", activity.getTitle().toString());
        assertTrue(shown(activity) instanceof Category_Three);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));

        // Offline, row 1 only shows the dialog and leaves Sad Status in place, while row 6, My
        // Saved Images, still loads.
        online(false);
        tapRow(activity, 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown(activity) instanceof Category_Three);

        tapRow(activity, 6);
        assertEquals("Saved Images", activity.getTitle().toString());
        assertTrue(shown(activity) instanceof Saved_Fragment);
    }

    @Test
    public void homeIconOpensAndClosesTheDrawer() {
        MainActivity activity = start(0);
        // The home item toggles the drawer: the first press opens it and the second closes it.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        slide(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        slide(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void refreshReloadsTheStartingCategoryOrShowsRetryOffline() {
        // The test starts at category 1 and switches to row 3, yet refresh brings back
        // Category_Two, so refresh reloads the starting FRAGMENT_NUM, not the row tapped last.
        MainActivity activity = start(1);
        tapRow(activity, 3);
        assertTrue(shown(activity) instanceof Category_Four);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menubtnrefresh));
        idle();
        assertTrue(shown(activity) instanceof Category_Two);

        online(false);
        // Offline, refresh shows the retry dialog at once, with no idle needed.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menubtnrefresh));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void createNewOpensPostMaker() {
        MainActivity activity = start(0);
        // The createnew menu item must start PostMaker, the library's editor activity.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.createnew));
        assertEquals(PostMaker.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensTheDrawerThenAsksToRate() {
        MainActivity activity = start(0);
        // The first Back only opens the drawer; a second Back, with the drawer open, asks to rate.
        // Yes opens the store page with ACTION_VIEW and keeps the activity running, while No
        // finishes it.
        activity.onBackPressed();
        slide(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do You want to rate Us?", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=studio.hp.example.com.image_download", store.getDataString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onDestroyEmptiesTheCacheDirectory() throws Exception {
        // Started with no extras; a nested folder holding a file and a loose file are put in the
        // cache directory.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        File cache = controller.get().getCacheDir();
        assertTrue(new File(cache, "picasso-cache/inner").mkdirs());
        assertTrue(new File(cache, "picasso-cache/inner/image").createNewFile());
        assertTrue(new File(cache, "loose").createNewFile());
        // destroy runs onDestroy, which must remove nested folders and loose files alike.
        controller.destroy();
        assertFalse(new File(cache, "picasso-cache").exists());
        assertFalse(new File(cache, "loose").exists());
        // deleteDir returns false for a path that does not exist.
        assertFalse(MainActivity.deleteDir(new File(cache, "missing")));
    }
}
