/*
 * Holds one video folder for the picker: its videos in pathlist, its bucket id and its folder
 * name, along with setters for its path, id, size and last-open value.
 */
package com.selleza.vmate.utils;

import java.util.ArrayList;

/**
 * One video folder as VideoPickActivity lists it.
 */
public class AlbumDetail {
    private String folderPath;
    /**
     * Starts as an empty list, so a new AlbumDetail gives an empty list, not null, until
     * setPathlist replaces it.
     */
    private ArrayList<Video_Data> pathlist = new ArrayList<>();
    private String bucket_id;
    private String id;
    private String size;
    private String foldername;
    private int isLastOpen;

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public ArrayList<Video_Data> getPathlist() {
        return pathlist;
    }

    public void setPathlist(ArrayList<Video_Data> pathlist) {
        this.pathlist = pathlist;
    }

    public String getBucket_id() {
        return bucket_id;
    }

    public void setBucket_id(String bucket_id) {
        this.bucket_id = bucket_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getFoldername() {
        return foldername;
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
    }

    public void setIsLastOpen(int isLastOpen) {
        this.isLastOpen = isLastOpen;
    }
}
