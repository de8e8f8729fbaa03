package com.example.neerajsharma.yaantra.DataType;

/**
 * An image saved in the cache folder: its file name and full path.
 */
public class CachedImage {
    private final String name, path;

    public CachedImage(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
