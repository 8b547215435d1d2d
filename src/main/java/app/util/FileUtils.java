package app.util;

import java.io.File;

public class FileUtils {

    /**
     * The extension of the file's name with its leading dot, e.g. ".xlsx"; "" when the name has
     * no dot.
     */
    public static String getExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
