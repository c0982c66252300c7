package com.selleza.vmate.trim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selleza.vmate.R;
import com.selleza.vmate.Utils;
import com.selleza.vmate.utils.Constant;

import java.io.File;

/**
 * Writes the part of a video between a start and an end, in seconds, as a new video in the video
 * folder.
 */
public class VideoTrimmerActivity extends AppCompatActivity {
    private static boolean deleteAfterTrim;
    protected String path;
    private EditText start;
    private EditText end;

    /**
     * Sets whether the source file is deleted after a trim that succeeded.
     */
    public static void getvalue(boolean delete) {
        deleteAfterTrim = delete;
    }

    public static void call(Activity activity, String path) {
        Intent intent = new Intent(activity, VideoTrimmerActivity.class);
        intent.putExtra("EXTRA_VIDEO_PATH", path);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim);
        path = sourcePath();
        ((TextView) findViewById(R.id.file_name)).setText(new File(path).getName());
        start = findViewById(R.id.start);
        end = findViewById(R.id.end);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    protected String sourcePath() {
        return getIntent().getStringExtra("EXTRA_VIDEO_PATH");
    }

    /**
     * Checks the range, writes that part, and says in a toast where it went or what is wrong.
     */
    void save() {
        long startUs;
        long endUs;
        try {
            startUs = (long) (Double.parseDouble(start.getText().toString()) * 1000000);
            endUs = (long) (Double.parseDouble(end.getText().toString()) * 1000000);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Enter the start and the end in seconds", Toast.LENGTH_LONG).show();
            return;
        }
        if (endUs <= startUs) {
            Toast.makeText(this, "The end must come after the start", Toast.LENGTH_LONG).show();
            return;
        }
        File target = cut(startUs, endUs);
        Toast.makeText(this, target != null ? "Saved to " + target.getPath() : "Nothing in this file to save", Toast.LENGTH_LONG).show();
    }

    /**
     * Writes every track of the part as name_trim.mp4; null when nothing was written.
     */
    protected File cut(long startUs, long endUs) {
        File target = new File(Constant.getVideoFolder(), Utils.baseName(path) + "_trim.mp4");
        if (!new Utils(this).copyTracks(path, target, startUs, endUs, false)) {
            return null;
        }
        if (deleteAfterTrim) {
            new File(path).delete();
        }
        return target;
    }
}
