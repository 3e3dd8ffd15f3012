/*
 * Turns a list of Model_Images into grid cells, each a fixed-height ImageView that Picasso fills
 * from the item's URL. The adapter keeps the caller's list itself, not a copy, so
 * Category_Fragment.showImages can refill that list and call notifyDataSetChanged to update the
 * grid.
 */
package studio.hp.example.com.image_download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Serves the category grids and My Saved Images: one ImageView a cell, loaded by Picasso.
 */
public class Image_Grid_Adapter extends BaseAdapter {

    Context context;
    List<Model_Images> images;

    public Image_Grid_Adapter(Context context, List<Model_Images> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // A recycled cell already has its size and scale type, so only a new cell is set up.
        if (imageView == null) {
            imageView = new ImageView(context);
            // 150 dp in pixels: at density 2.0 the cell is 300 px tall, and the cast drops any
            // fraction.
            int height = (int) (150 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Picasso cancels an earlier request on the same view, so a recycled cell does not end up
        // with its old image.
        Picasso.with(context).load(images.get(position).getImage_Url()).into(imageView);
        return imageView;
    }
}
