/*
 * Queries MediaStore's external files table for rows of one media type, newest first, and turns
 * each row into a Video_Data. registerListener posts the load to the main looper. The result goes
 * to the Context when that Context implements VideoListFragmentInterface, then to the listener,
 * and then message 21 goes to VideoPickActivity's static handler. The query itself runs on the
 * main thread, inside that posted task.
 */
package com.selleza.vmate.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.selleza.vmate.Activity.VideoPickActivity;

import java.text.DateFormat;
import java.util.Date;

/**
 * Reads the device's media of one MediaStore media type into a VideoListInfo.
 */
public class VideoListManagerImpl implements VideoListManager {
    /**
     * The cursor is read by position, so this order fixes the indexes that load uses: 0 path, 1
     * display name, 2 bucket id, 3 bucket name, 4 duration, 5 width, 6 height, 7 date added, 8
     * size.
     */
    private static final String[] COLUMNS = {
            MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DURATION, MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT, MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.SIZE};
    private final Context context;
    private final int mediaType;

    public VideoListManagerImpl(Context context, int mediaType) {
        this.context = context;
        this.mediaType = mediaType;
    }

    /**
     * Hands the list over once, posted so that the caller's setup (VideoPickActivity makes its
     * Handler after registering) is done first.
     */
    @Override
    public void registerListener(final VideoListManagerListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Each registration runs a fresh query; no result is kept between calls.
                VideoListInfo info = load();
                if (context instanceof VideoListFragmentInterface) {
                    ((VideoListFragmentInterface) context).bindVideoList(info);
                }
                listener.onVideoListUpdate(info);
                // Sent only after both deliveries, so the handler runs after the list has been
                // bound and handed to the listener.
                VideoPickActivity.VideoFragment_Handler.sendEmptyMessage(21);
            }
        });
    }

    /**
     * Fills the backup lists, and the working lists alike: every video, the videos of each folder,
     * and those added in the last 24 hours.
     */
    VideoListInfo load() {
        VideoListInfo info = new VideoListInfo();
        // DATE_ADDED is in seconds, so the cutoff is the current time in seconds minus 86400; a
        // video added 3600 seconds ago counts as new.
        long newSince = System.currentTimeMillis() / 1000 - 24 * 60 * 60;
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), COLUMNS,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?", new String[]{String.valueOf(mediaType)},
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
        // A null cursor leaves every list and map empty instead of failing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Video_Data video = new Video_Data();
                video.path = cursor.getString(0);
                video.title = cursor.getString(1);
                // The extension is the text after the last dot, so "beach.mp4" gives "mp4"; a name
                // with no dot gives the whole name, since lastIndexOf returns -1 and the substring
                // starts at 0.
                video.mime_type = video.title.substring(video.title.lastIndexOf('.') + 1);
                video.bucket_id = cursor.getString(2);
                video.bucket_name = cursor.getString(3);
                video.duration = cursor.getInt(4);
                video.width = cursor.getInt(5);
                video.height = cursor.getInt(6);
                long added = cursor.getLong(7);
                // Multiplied by 1000 because Date takes milliseconds, and formatted in the
                // device's default locale.
                video.date = DateFormat.getDateInstance().format(new Date(added * 1000));
                video.size = String.valueOf(cursor.getLong(8));
                info.getVideoListBackUp().add(video);
                if (added >= newSince) {
                    info.getNewVideoListBackUp().add(video);
                }
            }
            cursor.close();
        }
        // The folder map is grouped from the full backup list, in that newest-first order.
        info.getFolderListHashMapBackUp().putAll(FolderListGenerator.generateFolderHashMap(info.getVideoListBackUp()));
        // The working lists and map receive the same Video_Data objects as the backups, not
        // copies, so a change to a video shows in both.
        info.getVideosList().addAll(info.getVideoListBackUp());
        info.getFolderListHashMap().putAll(info.getFolderListHashMapBackUp());
        info.getNewVideoList().addAll(info.getNewVideoListBackUp());
        return info;
    }
}
