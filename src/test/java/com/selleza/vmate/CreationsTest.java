/*
 * Drives the "My Creations" screen from the home screen and checks its two tabs against files
 * written straight into the app's audio and video folders. Each test fills the folders with save,
 * then opens the screen with Phone.openCreations. It finds a tab's list by fragment class with
 * Phone.tab and reads its rows with Phone.rows, which idles the main looper first so the lists are
 * bound. Taps are checked by the intent they start, and deletes by both the row count and the file
 * on disk.
 */
package com.selleza.vmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerTitleStrip;

import com.selleza.vmate.Activity.RingdroidEditActivity;
import com.selleza.vmate.Fragments.DownloadFragment;
import com.selleza.vmate.Fragments.VideoconvertFragment;
import com.selleza.vmate.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    /**
     * Creates the folder if needed and writes size zero bytes, so only a file's name and length
     * reach the lists.
     */
    private static File save(File folder, String name, int size) throws Exception {
        folder.mkdirs();
        return Files.write(new File(folder, name).toPath(), new byte[size]).toFile();
    }

    @Test
    public void theAudioTabListsEachFileAndOpensTheEditor() throws Exception {
        File song = save(Constant.getAudioFolder(), "song.m4a", 1536);
        FragmentActivity creations = Phone.openCreations();
        // The pager's first child is its title strip, whose three text views hold the previous,
        // current and next page titles; the first page has no previous page, hence the empty first
        // title.
        ViewGroup strip = (ViewGroup) ((ViewGroup) creations.findViewById(R.id.viewpager)).getChildAt(0);
        assertTrue(strip instanceof PagerTitleStrip);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("", "Audio", "Video"), titles);

        List<View> rows = Phone.rows(Phone.tab(creations, DownloadFragment.class));
        assertEquals(1, rows.size());
        assertEquals("song.m4a", Phone.text(rows.get(0), R.id.title));
        // 1536 bytes divided by 1024 is 1.5, shown with the KiB unit.
        assertEquals("1.5 KiB", Phone.text(rows.get(0), R.id.size));
        // The editor must receive the same path that save returned, under FILE_PATH.
        Intent edit = Phone.tap(rows.get(0).findViewById(R.id.llVideoList));
        assertEquals(RingdroidEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(song.getPath(), edit.getStringExtra("FILE_PATH"));
    }

    @Test
    public void theVideoTabPlaysAndDeletesAVideoOnlyAfterYes() throws Exception {
        File clip = save(Constant.getVideoFolder(), "clip_trim.mp4", 10);
        View list = Phone.tab(Phone.openCreations(), VideoconvertFragment.class);
        View row = Phone.rows(list).get(0).findViewById(R.id.llVideoList);
        assertEquals("clip_trim.mp4", Phone.text(row, R.id.title));
        // Robolectric records the resource id a drawable was created from, which lets the test
        // name the expected icon.
        assertEquals(R.drawable.ic_video, shadowOf(((ImageView) row.findViewById(R.id.thumbnail)).getDrawable()).getCreatedFromResId());

        Intent play = Phone.tap(row);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // The video is handed over as a content URI under the app's provider authority rather than
        // as a file path.
        assertTrue(play.getDataString().startsWith("content://com.selleza.vmate.provider/"));

        // The same row is long-clicked twice: after No it stays in the list, so the second dialog
        // is about the same video.
        row.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, Phone.rows(list).size());
        assertTrue(clip.exists());
        row.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Phone.rows(list).isEmpty());
        assertFalse(clip.exists());
    }

    @Test
    public void holdingAVideoOnlyAsksAndTheNextRowShowsItsOwnIcon() throws Exception {
        save(Constant.getVideoFolder(), "a_trim.mp4", 10);
        save(Constant.getVideoFolder(), "b.webm", 10);
        View list = Phone.tab(Phone.openCreations(), VideoconvertFragment.class);
        View row = Phone.rows(list).get(0);
        // A real press held past the long-press timeout, rather than performLongClick, checks that
        // lifting the finger afterwards does not also count as a click that would start the
        // player.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the main looper's clock by one second fires the pending long-press callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Rows are read again after the delete; the first must now be b.webm, and its thumbnail
        // must be empty rather than keep the ic_video icon of the deleted a_trim.mp4.
        row = Phone.rows(list).get(0);
        assertEquals("b.webm", Phone.text(row, R.id.title));
        assertNull(((ImageView) row.findViewById(R.id.thumbnail)).getDrawable());
    }

    @Test
    public void emptyFoldersGiveEmptyTabs() throws Exception {
        // With nothing saved, both tabs still open and show no rows.
        FragmentActivity creations = Phone.openCreations();
        assertTrue(Phone.rows(Phone.tab(creations, DownloadFragment.class)).isEmpty());
        assertTrue(Phone.rows(Phone.tab(creations, VideoconvertFragment.class)).isEmpty());
    }
}
