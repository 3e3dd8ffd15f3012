package studio.hp.example.com.image_download;

/**
 * Urdu Poetry: the "poetry" images.
 */
public class Category_Seven extends Category_Fragment {
    public Category_Seven() {
        super("poetry", 7);
    }
}
