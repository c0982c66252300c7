/*
 * Covers the video picker's album list, an album's video list and the folder grouping behind them.
 * The videos are put into Robolectric's MediaStore by Phone.addVideo, which records each as 65
 * seconds long, 1280x720 and 1572864 bytes. Album rows are read by folder name and video rows by
 * file name, so the checks do not rely on row order. The last test calls FolderListGenerator
 * directly on hand-made Video_Data.
 */
package com.selleza.vmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selleza.vmate.Activity.ConvertActivity;
import com.selleza.vmate.Activity.VideoListActivity;
import com.selleza.vmate.Activity.VideoPickActivity;
import com.selleza.vmate.trim.VideoTrimmerActivity;
import com.selleza.vmate.utils.Constant;
import com.selleza.vmate.utils.FolderListGenerator;
import com.selleza.vmate.utils.VideoListManagerImpl;
import com.selleza.vmate.utils.Video_Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoBrowseTest {
    /**
     * Keys each video row by its shown name; two rows with the same name would keep only the last.
     */
    private Map<String, View> rowsByName(Activity list) {
        Map<String, View> rows = new HashMap<>();
        for (View row : Phone.rows(list.findViewById(R.id.video_recyclerview))) {
            rows.put(Phone.text(row, R.id.video_name), row);
        }
        return rows;
    }

    @Test
    public void listsEachVideoFolderAsAnAlbum() throws Exception {
        Phone.addVideo("Movies/Trip/", "beach.mp4", "Trip");
        Phone.addVideo("Movies/Trip/", "sea.mp4", "Trip");
        // A video whose bucket name is "0" is expected under the album "Internal Memory".
        Phone.addVideo("DCIM/", "root.mp4", "0");
        Activity pick = Phone.openEntry(R.id.video_to_audio);
        Map<String, String> albums = new HashMap<>();
        for (View row : Phone.rows(pick.findViewById(R.id.album_recyclerview))) {
            albums.put(Phone.text(row, R.id.folder_name), Phone.text(row, R.id.no_video));
        }
        assertEquals(Map.of("Trip", "2 Video", "Internal Memory", "1 Video"), albums);
        assertEquals(View.GONE, pick.findViewById(R.id.images_loader).getVisibility());
        // The latest toast ends in the number of albums, 2 here and 0 in the test with no videos.
        assertEquals(" >>> 2", ShadowToast.getTextOfLatestToast());

        // After a second VideoListManagerImpl listener is registered on the picker, the list must
        // still hold two rows, so a second registration does not duplicate albums.
        new VideoListManagerImpl(pick, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO).registerListener((VideoPickActivity) pick);
        assertEquals(2, Phone.rows(pick.findViewById(R.id.album_recyclerview)).size());
    }

    @Test
    public void noVideosGiveNoAlbums() throws Exception {
        Activity pick = Phone.openEntry(R.id.video_to_audio);
        assertTrue(Phone.rows(pick.findViewById(R.id.album_recyclerview)).isEmpty());
        assertEquals(View.GONE, pick.findViewById(R.id.images_loader).getVisibility());
        assertEquals(" >>> 0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAlbumListsItsVideosAndAVideoOpensConvert() throws Exception {
        String beach = Phone.addVideo("Movies/Trip/", "beach.mp4", "Trip");
        Phone.addVideo("Movies/Trip/", "sea.mp4", "Trip");
        Phone.addVideo("DCIM/", "root.mp4", "0");
        ActivityController<VideoListActivity> list = Phone.openAlbum(R.id.video_to_audio, "Trip");
        Map<String, View> rows = rowsByName(list.get());
        assertEquals(2, rows.size());
        View row = rows.get("beach.mp4");
        // 65000 ms is 1 minute 5 seconds, shown as 01:05; 1572864 bytes is 1.5 × 1024 × 1024,
        // shown as 1.5 MB.
        assertEquals("01:05", Phone.text(row, R.id._time));
        assertEquals("1280x720", Phone.text(row, R.id.resolution));
        assertEquals("1.5 MB", Phone.text(row, R.id.size));
        assertFalse(Phone.text(row, R.id.date).isEmpty());

        Intent convert = Phone.tap(row.findViewById(R.id.mainlayout));
        assertEquals(ConvertActivity.class.getName(), convert.getComponent().getClassName());
        // The expected path is the MediaStore DATA value that addVideo returned.
        assertEquals(beach, convert.getStringExtra("EXTRA_VIDEO_PATH"));

        // After pausing and resuming the list, as on return from the convert screen, only
        // beach.mp4, the video just opened, is named in the accent colour.
        list.pause().resume();
        rows = rowsByName(list.get());
        int accent = ContextCompat.getColor(list.get(), R.color.colorAccent);
        assertEquals(accent, ((TextView) rows.get("beach.mp4").findViewById(R.id.video_name)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(list.get(), R.color.black),
                ((TextView) rows.get("sea.mp4").findViewById(R.id.video_name)).getCurrentTextColor());
    }

    @Test
    public void theCutterOpensTheTrimmer() throws Exception {
        String root = Phone.addVideo("DCIM/", "root.mp4", "0");
        // root.mp4, saved under bucket "0", is reached through the Internal Memory album.
        ActivityController<VideoListActivity> list = Phone.openAlbum(R.id.video_cutter, "Internal Memory");
        Intent trim = Phone.tap(rowsByName(list.get()).get("root.mp4").findViewById(R.id.mainlayout));
        assertEquals(VideoTrimmerActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals(root, trim.getStringExtra("EXTRA_VIDEO_PATH"));
    }

    /**
     * Builds a Video_Data whose only set field is the path, the folder joined with the name.
     */
    private static Video_Data video(File folder, String name) {
        Video_Data video = new Video_Data();
        video.path = new File(folder, name).getPath();
        return video;
    }

    @Test
    public void groupsVideosByFolderAndFindsTheSavedOnes() {
        File trip = new File("/storage/Movies/Trip");
        List<Video_Data> videos = new ArrayList<>(List.of(video(trip, "a.mp4"), video(trip, "b.mp4"),
                video(new File("/storage/DCIM"), "c.mp4")));
        HashMap<String, List<Video_Data>> folders = FolderListGenerator.generateFolderHashMap(videos);
        // Videos are grouped under their parent folder's path, each list in input order; subList
        // views compare equal to plain lists with the same elements.
        assertEquals(Map.of(trip.getPath(), videos.subList(0, 2), "/storage/DCIM", videos.subList(2, 3)), folders);
        // None of these folders is the app's video folder, so no saved videos are found.
        assertTrue(FolderListGenerator.getSavedVideoListFromFolderHashMap(folders).isEmpty());

        videos.add(video(Constant.getVideoFolder(), "a_trim.mp4"));
        List<Video_Data> saved = FolderListGenerator.getSavedVideoListFromFolderHashMap(FolderListGenerator.generateFolderHashMap(videos));
        // Adding one video under Constant.getVideoFolder makes exactly that fourth video the saved
        // list.
        assertEquals(List.of(videos.get(3)), saved);
    }
}
