package studio.hp.example.com.image_download;

/**
 * Urdu Quotes, as Refresh reloads it: the "quotes" images.
 */
public class Category_Five extends Category_Fragment {
    public Category_Five() {
        super("quotes", 6);
    }
}
