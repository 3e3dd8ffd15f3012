/*
 * Tests the network and file paths end to end against a local HTTP server: the category grid's
 * download and its failure message, the viewer's Save and Back, and the saved-images grid. Before
 * each test a temp folder is filled and served on server_url's port, and the first-run screen is
 * skipped. AsyncTask work finishes on other threads, so the tests wait with await, which sleeps
 * and drains the main looper until a condition holds.
 */
package studio.hp.example.com.image_download;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import imageserver.ImageServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static studio.hp.example.com.image_download.MainActivityTest.shown;
import static studio.hp.example.com.image_download.MainActivityTest.start;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The address comes from the app's own resource, so the tests fetch what the app fetches, and
     * its port is where the server must listen.
     */
    String server = RuntimeEnvironment.getApplication().getString(R.string.server_url);
    HttpServer httpServer;
    /**
     * These are the bytes of love/b.png, the second image, which the viewer opens on; saved files
     * are compared against them.
     */
    byte[] second = {1, 2, 3, 4, 5};

    @Before
    public void serveImages() throws Exception {
        // The @Before of another class is called directly here, writing the preference that marks
        // the first run as done so that start() lands on a category.
        new MainActivityTest().pastFirstRun();
        // The folder love is expected to come back as a two-entry list; funny is a plain file
        // whose text is not JSON, which gives the parse-failure case.
        File love = folder.newFolder("love");
        Files.write(new File(love, "a.png").toPath(), new byte[]{9, 9});
        Files.write(new File(love, "b.png").toPath(), second);
        Files.write(folder.newFile("funny").toPath(), "not a list".getBytes("UTF-8"));
        // The server gets the port from server_url and the temp root; the assertions below expect
        // a folder path to answer with a list of its files and a file path to answer with its
        // bytes.
        httpServer = ImageServer.start(Uri.parse(server).getPort(), folder.getRoot());
    }

    @After
    public void stopServer() {
        httpServer.stop(0);
    }

    /**
     * Up to 250 rounds of 20 ms, about five seconds: the sleep gives the background thread real
     * time, and idle then runs any onPostExecute posted to the main looper. The final assert fails
     * the test if the condition never came true.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static Image_Shown viewer(String... images) {
        // POSITION is the last index, so a two-URL viewer opens on the second URL; FRAGMENT_NUM 3
        // is what Back must pass on.
        return Robolectric.buildActivity(Image_Shown.class, new Intent(RuntimeEnvironment.getApplication(), Image_Shown.class)
                .putExtra(MainActivity.IMAGE_ARRAY, images).putExtra(Image_Shown.POSITION, images.length - 1)
                .putExtra(Image_Shown.FRAGMENT_NUM, 3)).setup().get();
    }

    /**
     * This is the folder that Image_Shown.save writes to and Saved_Fragment reads.
     */
    static File pictures() {
        return RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    static File[] saved() {
        return pictures().listFiles();
    }

    @Test
    public void categoryListsTheServersImagesAndATapOpensTheViewer() throws Exception {
        MainActivity activity = start(0);
        Category_Fragment fragment = (Category_Fragment) shown(activity);
        // The two entries are a.png and b.png from the love folder.
        await(() -> fragment.gridView.getCount() == 2);
        // A tap at position 1 must send every URL in list order, the tapped position, and the
        // category number 0 of the love screen.
        fragment.gridView.performItemClick(null, 1, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Image_Shown.class.getName(), viewer.getComponent().getClassName());
        assertArrayEquals(new String[]{server + "love/a.png", server + "love/b.png"}, viewer.getStringArrayExtra(MainActivity.IMAGE_ARRAY));
        assertEquals(1, viewer.getIntExtra(Image_Shown.POSITION, -1));
        assertEquals(0, viewer.getIntExtra(Image_Shown.FRAGMENT_NUM, -1));
    }

    @Test
    public void anAnswerThatIsNoListOrNoServerShowsAMessageAndAnEmptyGrid() throws Exception {
        // Category 1 is funny, whose reply is not a JSON array, so a JSONException leads to the
        // toast and an empty grid.
        Category_Fragment funny = (Category_Fragment) shown(start(1));
        await(() -> "Could not load images".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, funny.gridView.getCount());

        // With the server stopped, the connection fails with an IOException and the same toast
        // follows; the reset keeps the earlier toast from satisfying await.
        httpServer.stop(0);
        ShadowToast.reset();
        Category_Fragment love = (Category_Fragment) shown(start(0));
        await(() -> "Could not load images".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, love.gridView.getCount());
    }

    @Test
    public void saveCopiesTheImageOnScreenEachTimeOrSaysItFailed() throws Exception {
        Image_Shown shown = viewer(server + "love/a.png", server + "love/b.png");
        // Two saves of the same page must give two files, both holding the bytes of b.png, since
        // the viewer opened on the last URL.
        for (int save = 1; save <= 2; save++) {
            ShadowToast.reset();
            shown.findViewById(R.id.save).performClick();
            await(() -> "Image saved".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(2, saved().length);
        for (File file : saved()) {
            assertArrayEquals(second, Files.readAllBytes(file.toPath()));
        }

        // The server has no such file, so the save fails; the count staying at 2 shows the partial
        // file was deleted.
        viewer(server + "love/missing.png").findViewById(R.id.save).performClick();
        await(() -> "Saving failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, saved().length);
    }

    @Test
    public void backStartsMainActivityWithTheScreenItCameFrom() {
        Image_Shown shown = viewer(server + "love/a.png");
        // Robolectric records the started intent instead of launching it, so the extra and flags
        // can be read back.
        shown.onBackPressed();
        Intent main = shadowOf(shown).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(3, main.getIntExtra(Image_Shown.FRAGMENT_NUM, -1));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(shown.isFinishing());
    }

    @Test
    public void mySavedImagesListsTheSavedFilesOrSaysThereAreNone() throws Exception {
        // With nothing in the pictures folder the adapter is empty, so the empty view is visible.
        Saved_Fragment empty = (Saved_Fragment) shown(start(5));
        assertEquals(View.VISIBLE, empty.getView().findViewById(R.id.empty).getVisibility());

        // A file written straight into the folder acts as a saved image; the grid must list it by
        // its file: URI and hide the empty view.
        File picture = new File(pictures(), "saved.png");
        Files.write(picture.toPath(), second);
        Saved_Fragment one = (Saved_Fragment) shown(start(5));
        assertEquals(1, one.gridView.getCount());
        assertEquals(Uri.fromFile(picture).toString(), one.images.get(0).getImage_Url());
        assertEquals(View.GONE, one.getView().findViewById(R.id.empty).getVisibility());
    }
}
