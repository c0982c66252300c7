package com.selleza.vmate.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FolderListGenerator {
    /**
     * Groups videos by the folder that holds them: each folder's path maps to its videos, in the
     * order given.
     */
    public static HashMap<String, List<Video_Data>> generateFolderHashMap(List<Video_Data> videos) {
        HashMap<String, List<Video_Data>> folders = new HashMap<>();
        for (Video_Data video : videos) {
            String folder = new File(video.path).getParent();
            List<Video_Data> list = folders.get(folder);
            if (list == null) {
                list = new ArrayList<>();
                folders.put(folder, list);
            }
            list.add(video);
        }
        return folders;
    }

    /**
     * The videos of the folder where the trimmer saves; empty when there are none.
     */
    public static ArrayList<Video_Data> getSavedVideoListFromFolderHashMap(HashMap<String, List<Video_Data>> folders) {
        ArrayList<Video_Data> saved = new ArrayList<>();
        List<Video_Data> list = folders.get(Constant.getVideoFolder().getPath());
        if (list != null) {
            saved.addAll(list);
        }
        return saved;
    }
}
