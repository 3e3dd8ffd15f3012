/*
 * Reuses the category grid for images saved on the device: loadImages reads Image_Shown's pictures
 * folder on the calling thread instead of fetching a list, then hands file: URIs to showImages,
 * and Picasso loads them like any other URL. The category passed to super is null, which works
 * because the network loadImages is overridden; 5 is this screen's FRAGMENT_NUM.
 */
package studio.hp.example.com.image_download;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * My Saved Images: the files that Image_Shown saved, as file: URIs, or a "No saved images" line.
 */
public class Saved_Fragment extends Category_Fragment {

    public Saved_Fragment() {
        super(null, 5);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Set after super has built the grid; the grid shows this view while the adapter count is
        // zero and hides it otherwise.
        gridView.setEmptyView(view.findViewById(R.id.empty));
        return view;
    }

    @Override
    void loadImages() {
        ArrayList<Model_Images> saved = new ArrayList<>();
        File[] files = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Sorting by path gives a stable order; since saved names are saved_ plus a random number,
        // the order follows those names, not the save time.
        Arrays.sort(files);
        for (File file : files) {
            Model_Images model = new Model_Images();
            model.setImage_Url(Uri.fromFile(file).toString());
            saved.add(model);
        }
        showImages(saved);
    }
}
