package studio.hp.example.com.image_download;

/**
 * The "quotes" images as FRAGMENT_NUM 6 opens them, with no title of their own.
 */
public class Category_Five extends Category_Fragment {
    public Category_Five() {
        super("quotes", 6);
    }
}
