package studio.hp.example.com.image_download;

/**
 * Urdu Quotes: the "quotes" images.
 */
public class Category_six extends Category_Fragment {
    public Category_six() {
        super("quotes", 4);
    }
}
