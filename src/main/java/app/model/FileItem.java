package app.model;

/**
 * A listed file: its path and its type, the extension with its leading dot.
 */
public class FileItem {
    public String path;
    public String type;

    public FileItem(String path, String type) {
        this.path = path;
        this.type = type;
    }
}
