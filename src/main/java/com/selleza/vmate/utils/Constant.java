package com.selleza.vmate.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class Constant {
    /** The albums that VideoPickActivity shows last. */
    public static ArrayList<AlbumDetail> groups = new ArrayList<>();

    /**
     * Where the audio the app makes is saved: a folder of its own under the shared Music directory.
     * Built on the external storage directory, the root of the FileProvider's external-path.
     */
    public static File getAudioFolder() {
        return new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC), "ExtractedAudio");
    }

    /**
     * Where trimmed videos are saved: a folder of its own under the shared Movies directory.
     */
    public static File getVideoFolder() {
        return new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MOVIES), "TrimmedVideo");
    }

    /**
     * The files of a folder sorted by name; empty when the folder does not exist yet.
     */
    public static File[] listFiles(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }
}
