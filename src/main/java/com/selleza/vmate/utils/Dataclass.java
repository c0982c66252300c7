package com.selleza.vmate.utils;

/**
 * A video the app made, as the Video tab lists it.
 */
public class Dataclass {
    private final String title;
    private final String size;
    private final String path;

    public Dataclass(String title, String size, String path) {
        this.title = title;
        this.size = size;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }
}
