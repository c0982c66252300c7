package com.selleza.vmate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selleza.vmate.Activity.MainActivity;
import com.selleza.vmate.Activity.VideoListActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helpers: the phone's MediaStore, and the app's screens walked as a user would.
 */
public class Phone {
    /**
     * Puts a video into the MediaStore with what a phone's scanner records, and gives its path.
     */
    public static String addVideo(String folder, String name, String bucket) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        values.put(MediaStore.Video.Media.BUCKET_ID, folder);
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, bucket);
        values.put(MediaStore.Video.Media.DURATION, 65000);
        values.put(MediaStore.Video.Media.WIDTH, 1280);
        values.put(MediaStore.Video.Media.HEIGHT, 720);
        values.put(MediaStore.Video.Media.SIZE, 1572864);
        resolver.update(uri, values, null, null);
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /**
     * Taps a view and gives the activity that the tap started.
     */
    public static Intent tap(View view) {
        view.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Starts the activity that an intent names, as Android would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    /**
     * Opens an entry of the home screen.
     */
    public static Activity openEntry(int entry) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        return start(tap(home.findViewById(entry))).get();
    }

    /**
     * Opens a home screen entry, then the album of that name.
     */
    public static ActivityController<VideoListActivity> openAlbum(int entry, String album) throws Exception {
        Activity pick = openEntry(entry);
        for (View row : rows(pick.findViewById(R.id.album_recyclerview))) {
            if (album.equals(text(row, R.id.folder_name))) {
                return start(tap(row.findViewById(R.id.rootview)));
            }
        }
        throw new AssertionError("no album " + album);
    }

    /**
     * Opens "My Creations" from the home screen.
     */
    public static FragmentActivity openCreations() throws Exception {
        return (FragmentActivity) openEntry(R.id.my_creations);
    }

    /**
     * The list of the tab that a fragment of that class shows.
     */
    public static View tab(FragmentActivity creations, Class<? extends Fragment> type) {
        for (Fragment fragment : creations.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    public static List<View> rows(View list) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recyclerView = (RecyclerView) list;
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            rows.add(recyclerView.getChildAt(i));
        }
        return rows;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
