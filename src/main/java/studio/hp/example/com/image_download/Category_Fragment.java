package studio.hp.example.com.image_download;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid of one category's images. The list comes from GET server_url + category, a JSON array of
 * {"Image_Url": ...}; a tap opens Image_Shown on that image. Each Category class only names its
 * category and its number, the value of Image_Shown.FRAGMENT_NUM that MainActivity.onCreate
 * switches on.
 */
public abstract class Category_Fragment extends Fragment implements AdapterView.OnItemClickListener {

    final String category;
    final int number;
    final ArrayList<Model_Images> images = new ArrayList<>();
    GridView gridView;

    protected Category_Fragment(String category, int number) {
        this.category = category;
        this.number = number;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid, container, false);
        gridView = view.findViewById(R.id.grid);
        gridView.setAdapter(new Image_Grid_Adapter(getActivity(), images));
        gridView.setOnItemClickListener(this);
        loadImages();
        return view;
    }

    /**
     * Reads the list off the main thread. A server that cannot be reached, or an answer that is not
     * such a list, shows a message and leaves the grid empty.
     */
    void loadImages() {
        new AsyncTask<String, Void, List<Model_Images>>() {
            @Override
            protected List<Model_Images> doInBackground(String... address) {
                try {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    Image_Shown.copy(address[0], body);
                    JSONArray array = new JSONArray(body.toString("UTF-8"));
                    List<Model_Images> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        Model_Images model = new Model_Images();
                        model.setImage_Url(array.getJSONObject(i).getString("Image_Url"));
                        list.add(model);
                    }
                    return list;
                } catch (IOException | JSONException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<Model_Images> list) {
                if (list == null) {
                    Toast.makeText(gridView.getContext(), "Could not load images", Toast.LENGTH_SHORT).show();
                } else {
                    showImages(list);
                }
            }
        }.execute(getString(R.string.server_url) + category);
    }

    void showImages(List<Model_Images> list) {
        images.clear();
        images.addAll(list);
        ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String[] urls = new String[images.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = images.get(i).getImage_Url();
        }
        startActivity(new Intent(getActivity(), Image_Shown.class)
                .putExtra(MainActivity.IMAGE_ARRAY, urls)
                .putExtra(Image_Shown.POSITION, position)
                .putExtra(Image_Shown.FRAGMENT_NUM, number));
    }
}
