package studio.hp.example.com.image_download;

/**
 * Islamic Status: the "islamic" images.
 */
public class Category_Four extends Category_Fragment {
    public Category_Four() {
        super("islamic", 3);
    }
}
