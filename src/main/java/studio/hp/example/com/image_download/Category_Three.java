package studio.hp.example.com.image_download;

/**
 * Sad Status: the "sad" images.
 */
public class Category_Three extends Category_Fragment {
    public Category_Three() {
        super("sad", 2);
    }
}
