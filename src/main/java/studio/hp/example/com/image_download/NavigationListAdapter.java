/*
 * Feeds the navigation drawer's list, where row i shows labels[i] next to icons[i]. Both arrays
 * are read at the same position, but the count comes from labels alone, so icons needs at least as
 * many entries. MainActivityTest expects seven rows, the last one reading "My Saved Images".
 */
package studio.hp.example.com.image_download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The drawer's adapter: row i shows labels[i] beside icons[i].
 */
public class NavigationListAdapter extends BaseAdapter {

    Context context;
    String[] labels;
    int[] icons;

    public NavigationListAdapter(Context context, String[] labels, int[] icons) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the label string, which is what Launch prints for each drawer row.
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is none to recycle; a recycled row keeps its views
            // and only gets a new icon and text.
            convertView = LayoutInflater.from(context).inflate(R.layout.navigation_row, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.navigation_icon)).setImageResource(icons[position]);
        ((TextView) convertView.findViewById(R.id.navigation_label)).setText(labels[position]);
        return convertView;
    }
}
