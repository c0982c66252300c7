package com.selleza.vmate.Activity;

import android.os.Bundle;
import android.widget.Button;

import com.selleza.vmate.R;
import com.selleza.vmate.Utils;
import com.selleza.vmate.trim.VideoTrimmerActivity;
import com.selleza.vmate.utils.Constant;

import java.io.File;

/**
 * Cuts a part of an audio file, on the trimmer's screen, into a new file in the audio folder.
 */
public class RingdroidEditActivity extends VideoTrimmerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Button) findViewById(R.id.save)).setText("Save");
    }

    @Override
    protected String sourcePath() {
        return getIntent().getStringExtra("FILE_PATH");
    }

    /**
     * Writes the audio of the part as name_cut.m4a; null when nothing was written.
     */
    @Override
    protected File cut(long startUs, long endUs) {
        File target = new File(Constant.getAudioFolder(), Utils.baseName(path) + "_cut.m4a");
        return new Utils(this).copyTracks(path, target, startUs, endUs, true) ? target : null;
    }
}
