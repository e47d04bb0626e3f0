/*
 * Holds the file path of one gallery entry, set at construction.
 */
package unnamed;

public class GalleryItem {

    private String path;

    public GalleryItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
