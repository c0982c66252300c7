package com.selleza.vmate.utils;

import java.io.Serializable;

/**
 * One video of the device's MediaStore. Serializable, since a folder's list travels in a Bundle.
 */
public class Video_Data implements Serializable {
    public String path;
    /** The file name with its extension. */
    public String title;
    public String bucket_id;
    public String bucket_name;
    /** The file name's extension without the dot. */
    public String mime_type;
    /** In milliseconds. */
    public int duration;
    public int width;
    public int height;
    /** The date added, as text. */
    public String date;
    /** The byte count as decimal text. */
    public String size;

    /**
     * Every video is a plain row: FilesGridAdapter's VIEW_TYPE_ITEM.
     */
    public int getViewType() {
        return 1;
    }
}
