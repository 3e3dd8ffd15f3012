package studio.hp.example.com.image_download;

/**
 * Funny Status: the "funny" images.
 */
public class Category_Two extends Category_Fragment {
    public Category_Two() {
        super("funny", 1);
    }
}
