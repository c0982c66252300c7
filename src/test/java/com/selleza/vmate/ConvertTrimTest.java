/*
 * Robolectric tests that drive the app through its screens. Each test registers a video with a
 * fake video track and a fake audio track, opens it from a home entry, and converts, cuts or trims
 * it. ShadowMediaExtractor serves distinct byte arrays as each track's samples, so a test can
 * check which tracks a written file holds against those arrays. The latest toast is checked as
 * well.
 */
package com.selleza.vmate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.view.View;
import android.widget.EditText;

import com.selleza.vmate.Activity.RingdroidEditActivity;
import com.selleza.vmate.Fragments.DownloadFragment;
import com.selleza.vmate.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ConvertTrimTest {
    /**
     * Each track has its own byte values, so an assertion can tell which tracks reached a file.
     */
    private static final byte[] VIDEO = {1, 2, 3, 4, 5, 6};
    private static final byte[] AUDIO = {7, 8, 9};
    private static final MediaFormat AUDIO_FORMAT = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);

    /**
     * A video in the MediaStore whose tracks the phone's extractor knows; gives its name.
     */
    private static String addVideo(boolean withAudio) {
        String path = Phone.addVideo("Movies/Trip/", "beach.mp4", "Trip");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), MediaFormat.createVideoFormat("video/avc", 1280, 720), VIDEO);
        if (withAudio) {
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), AUDIO_FORMAT, AUDIO);
        }
        return Utils.baseName(path);
    }

    /**
     * entry is a home button id; the test taps the first row of the Trip album and starts the
     * screen the resulting intent names.
     */
    private static Activity openVideo(int entry) throws Exception {
        View row = Phone.rows(Phone.openAlbum(entry, "Trip").get().findViewById(R.id.video_recyclerview)).get(0);
        return Phone.start(Phone.tap(row)).get();
    }

    /**
     * Start and end go in as seconds text and save parses them, so input such as "" or a backward
     * pair reaches its checks.
     */
    private static void cut(Activity screen, String start, String end) {
        ((EditText) screen.findViewById(R.id.start)).setText(start);
        ((EditText) screen.findViewById(R.id.end)).setText(end);
        screen.findViewById(R.id.save).performClick();
    }

    @Test
    public void convertWritesTheAudioTrackAndTheEditorCutsIt() throws Exception {
        String name = addVideo(true);
        openVideo(R.id.video_to_audio).findViewById(R.id.convert).performClick();
        File audio = new File(Constant.getAudioFolder(), name + ".m4a");
        // Only the AUDIO bytes are expected, because copyTracks with audioOnly skips the video/avc
        // track.
        assertArrayEquals(AUDIO, Files.readAllBytes(audio.toPath()));
        assertEquals("Saved to " + audio.getPath(), ShadowToast.getTextOfLatestToast());

        // The converted file is a new data source, so its audio track is registered before the
        // editor's extractor reads it.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(audio.getPath()), AUDIO_FORMAT, AUDIO);
        View row = Phone.rows(Phone.tab(Phone.openCreations(), DownloadFragment.class)).get(0);
        Intent edit = Phone.tap(row.findViewById(R.id.llVideoList));
        // Checked before the screen is started, because the cut below depends on
        // RingdroidEditActivity writing name_cut.m4a.
        assertEquals(RingdroidEditActivity.class.getName(), edit.getComponent().getClassName());
        // "0" and "1" become 0 and 1000000 microseconds, and the cut is expected to hold all of
        // AUDIO.
        cut(Phone.start(edit).get(), "0", "1");
        assertArrayEquals(AUDIO, Files.readAllBytes(new File(Constant.getAudioFolder(), name + "_cut.m4a").toPath()));
    }

    @Test
    public void aVideoWithoutAudioConvertsToNothing() throws Exception {
        addVideo(false);
        openVideo(R.id.video_to_audio).findViewById(R.id.convert).performClick();
        assertEquals("This video has no audio track", ShadowToast.getTextOfLatestToast());
        // When no track matches, copyTracks returns before mkdirs, so the audio folder is never
        // made and listFiles gives an empty array.
        assertEquals(0, Constant.listFiles(Constant.getAudioFolder()).length);
    }

    @Test
    public void trimWritesEveryTrackOfThePart() throws Exception {
        String name = addVideo(true);
        cut(openVideo(R.id.video_cutter), "0", "5");
        // The six video bytes come first, then the three audio bytes, matching the order in which
        // the tracks were added and in which copyTracks walks them.
        byte[] both = {1, 2, 3, 4, 5, 6, 7, 8, 9};
        assertArrayEquals(both, Files.readAllBytes(new File(Constant.getVideoFolder(), name + "_trim.mp4").toPath()));
    }

    @Test
    public void trimRefusesAnEmptyOrBackwardRange() throws Exception {
        addVideo(true);
        Activity trim = openVideo(R.id.video_cutter);
        // An empty end makes Double.parseDouble throw, which gives the seconds toast.
        cut(trim, "0", "");
        assertEquals("Enter the start and the end in seconds", ShadowToast.getTextOfLatestToast());
        // "5" and "2" become 5000000 and 2000000 microseconds, and endUs <= startUs stops the
        // save.
        cut(trim, "5", "2");
        assertEquals("The end must come after the start", ShadowToast.getTextOfLatestToast());
        // Neither attempt reaches copyTracks, so the video folder, which copyTracks would create,
        // still does not exist.
        assertFalse(Constant.getVideoFolder().exists());
    }
}
