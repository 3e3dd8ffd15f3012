package studio.hp.example.com.image_download;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start under Robolectric, the host here: starts MainActivity as the launcher does, twice (a
 * fresh install shows the first-run share screen first), prints what each screen shows and writes
 * it to target/first-run.png and target/screen.png. Run by `mvn -q test -Dtest=Launch`, with the
 * image server stand-in running.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        show(Robolectric.buildActivity(MainActivity.class).setup().get(), "target/first-run.png");
        show(Robolectric.buildActivity(MainActivity.class).setup().get(), "target/screen.png");
    }

    static void show(MainActivity activity, String png) throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        System.out.println("Title: " + activity.getTitle());
        ListView drawer = activity.findViewById(R.id.listviewhere);
        for (int i = 0; i < drawer.getCount(); i++) {
            System.out.println("  drawer: " + drawer.getItemAtPosition(i));
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_containar);
        System.out.println("Screen: " + (fragment == null ? "none" : fragment.getClass().getSimpleName()));
        if (fragment instanceof Category_Fragment) {
            for (Model_Images image : ((Category_Fragment) fragment).images) {
                System.out.println("  image: " + image.getImage_Url());
            }
        }
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Written: " + png);
    }
}
