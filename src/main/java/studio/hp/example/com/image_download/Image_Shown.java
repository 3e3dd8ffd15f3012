/*
 * Pages through the image URLs passed in the starting intent, opening at the POSITION extra, with
 * each page an ImageView that Picasso fills. Save streams the URL of the page on screen into a new
 * file in the app's external pictures folder on a background task, then toasts the result;
 * Saved_Fragment lists that same folder. Back does not simply pop: it starts MainActivity with
 * CLEAR_TOP and the FRAGMENT_NUM it was given, so the main screen reopens the category the viewer
 * came from. The static copy method also serves Category_Fragment's list download.
 */
package studio.hp.example.com.image_download;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Shows the images of MainActivity.IMAGE_ARRAY full size, starting at POSITION; Save copies the
 * one on screen into the saved-images folder, and Back returns to the screen FRAGMENT_NUM names.
 */
public class Image_Shown extends AppCompatActivity {

    /**
     * These extra keys are shared with MainActivity and the category grids; FRAGMENT_NUM goes out
     * and comes back unchanged, and it defaults to 0 when absent.
     */
    public static final String FRAGMENT_NUM = "fragment_num";
    public static final String POSITION = "position";

    /**
     * Set once in onCreate from the intent; the pager adapter and Save both index into it.
     */
    String[] images;
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_shown);
        images = getIntent().getStringArrayExtra(MainActivity.IMAGE_ARRAY);
        pager = findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own ImageView, so the view and the object are one and
                // the same.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(Image_Shown.this);
                // ViewPager expects instantiateItem to add the page view itself; destroyItem
                // removes it again when the page is dropped.
                container.addView(imageView);
                Picasso.with(Image_Shown.this).load(images[position]).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Called after the adapter is set, so the index is checked against getCount; ViewPager
        // clamps an index past the end. ImagesTest passes length - 1, so a two-image viewer opens
        // on the second image.
        pager.setCurrentItem(getIntent().getIntExtra(POSITION, 0));
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is read at tap time, so swiping and then saving saves the page now on
                // screen.
                save(images[pager.getCurrentItem()]);
            }
        });
    }

    /**
     * Copies the image off the main thread into the app's pictures folder, under a new name each
     * time, then says whether it worked.
     */
    void save(final String url) {
        // The folder is looked up on the main thread before the task starts; the task only writes
        // into it.
        final File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... nothing) {
                File file = null;
                try {
                    // createTempFile puts a unique run of digits between the prefix and suffix, so
                    // saving one URL twice gives two files, such as saved_123_b.png and
                    // saved_456_b.png, each ending in the URL's last path segment.
                    file = File.createTempFile("saved_", "_" + Uri.parse(url).getLastPathSegment(), folder);
                    // try-with-resources closes the file before success is reported, even when
                    // copy throws.
                    try (OutputStream out = new FileOutputStream(file)) {
                        copy(url, out);
                    }
                    return true;
                } catch (IOException e) {
                    // A failed download would leave a partial file that Saved_Fragment would list,
                    // so it is deleted; file stays null when createTempFile itself failed.
                    if (file != null) {
                        file.delete();
                    }
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean saved) {
                // saved is never null, because doInBackground returns only true or false.
                Toast.makeText(getApplicationContext(), saved ? "Image saved" : "Saving failed", Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }

    /** Writes what the URL (http: or file:) holds to out. */
    static void copy(String url, OutputStream out) throws IOException {
        // openStream handles both http: and file: URLs; an HTTP error status such as a missing
        // file comes back as an IOException, which is how ImagesTest's missing image ends in
        // "Saving failed".
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[8192];
            // Copies up to 8 KiB per read until read returns -1; n can be smaller than the buffer,
            // so only n bytes are written. A 5-byte image gives one write of 5 bytes, then -1.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP returns to a MainActivity already below in the stack and clears what sits
        // above it; the default of 0 points to the first category.
        startActivity(new Intent(this, MainActivity.class)
                .putExtra(FRAGMENT_NUM, getIntent().getIntExtra(FRAGMENT_NUM, 0))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // Finishing keeps the viewer from staying on the stack behind the main screen.
        finish();
    }
}
