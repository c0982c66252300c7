/*
 * Shows the name of the video that setpathshare last stored. A tap on the convert button writes
 * that video's audio tracks, whole, into the audio folder through Utils.copyTracks, and a toast
 * reports the result. The path is held in a static field, so setpathshare must run before this
 * screen starts.
 */
package com.selleza.vmate.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selleza.vmate.R;
import com.selleza.vmate.Utils;
import com.selleza.vmate.utils.Constant;

import java.io.File;

/**
 * Writes a video's audio track, whole, as an .m4a file in the audio folder.
 */
public class ConvertActivity extends AppCompatActivity {
    private static String pathshare;

    public static void setpathshare(String path) {
        pathshare = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert);
        ((TextView) findViewById(R.id.file_name)).setText(new File(pathshare).getName());
        findViewById(R.id.convert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                convert();
            }
        });
    }

    void convert() {
        // The output name is the source's base name plus .m4a, so /x/clip.mp4 gives
        // ExtractedAudio/clip.m4a, and converting the same clip again writes to the same path.
        File target = new File(Constant.getAudioFolder(), Utils.baseName(pathshare) + ".m4a");
        // A start of 0 and an end of Long.MAX_VALUE leave no sample past the end, so every sample
        // of each audio track is copied.
        if (new Utils(this).copyTracks(pathshare, target, 0, Long.MAX_VALUE, true)) {
            Toast.makeText(this, "Saved to " + target.getPath(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "This video has no audio track", Toast.LENGTH_LONG).show();
        }
    }
}
