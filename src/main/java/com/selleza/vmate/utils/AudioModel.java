package com.selleza.vmate.utils;

/**
 * An audio file the app made, as the Audio tab lists it.
 */
public class AudioModel {
    private final String aName;
    private final String aPath;

    public AudioModel(String aName, String aPath) {
        this.aName = aName;
        this.aPath = aPath;
    }

    public String getaName() {
        return aName;
    }

    public String getaPath() {
        return aPath;
    }
}
