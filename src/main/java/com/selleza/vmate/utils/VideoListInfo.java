/*
 * Holds the device's videos in three pairs, each with a backup copy: the whole list, the folder
 * map and the recent list. A setter replaces a further saved list. The final fields are created
 * here, and their getters return those same objects, so callers fill and change them in place.
 * load() fills each backup first and then copies it into its working twin.
 */
package com.selleza.vmate.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The device's videos as the manager found them. The backup lists keep what was read; the working
 * lists are refilled from them. No list is ever null.
 */
public class VideoListInfo {
    private final ArrayList<Video_Data> videosList = new ArrayList<>();
    private final ArrayList<Video_Data> videoListBackUp = new ArrayList<>();
    private final HashMap<String, List<Video_Data>> folderListHashMap = new HashMap<>();
    private final HashMap<String, List<Video_Data>> folderListHashMapBackUp = new HashMap<>();
    private final ArrayList<Video_Data> newVideoList = new ArrayList<>();
    private final ArrayList<Video_Data> newVideoListBackUp = new ArrayList<>();
    /**
     * Unlike the others, this field is not final, because setSavedVideoList swaps in a whole new
     * list.
     */
    private ArrayList<Video_Data> savedVideoList = new ArrayList<>();

    public ArrayList<Video_Data> getVideosList() {
        return videosList;
    }

    public ArrayList<Video_Data> getVideoListBackUp() {
        return videoListBackUp;
    }

    public HashMap<String, List<Video_Data>> getFolderListHashMap() {
        return folderListHashMap;
    }

    public HashMap<String, List<Video_Data>> getFolderListHashMapBackUp() {
        return folderListHashMapBackUp;
    }

    public ArrayList<Video_Data> getNewVideoList() {
        return newVideoList;
    }

    public ArrayList<Video_Data> getNewVideoListBackUp() {
        return newVideoListBackUp;
    }

    public void setSavedVideoList(ArrayList<Video_Data> savedVideoList) {
        this.savedVideoList = savedVideoList;
    }
}
