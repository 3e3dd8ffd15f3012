package studio.hp.example.com.image_download;

/**
 * Love Status: the "love" images.
 */
public class Category_One extends Category_Fragment {
    public Category_One() {
        super("love", 0);
    }
}
