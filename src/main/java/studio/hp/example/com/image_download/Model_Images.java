/*
 * Holds one image URL string, read and written through its getter and setter.
 */
package studio.hp.example.com.image_download;

public class Model_Images {
    String Image_Url;

    public String getImage_Url() {
        return Image_Url;
    }

    public void setImage_Url(String image_Url) {
        Image_Url = image_Url;
    }
}
