/*
 * Home screen: a ViewPager of ImageAdapter pages and three buttons. All three buttons share this
 * activity as their click listener, so onClick routes each tap by view id.
 */
package com.selleza.vmate.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.selleza.vmate.Adapter.ImageAdapter;
import com.selleza.vmate.R;

/**
 * The home screen: the promo pages and the three entries.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((ViewPager) findViewById(R.id.slider)).setAdapter(new ImageAdapter(this));
        findViewById(R.id.video_to_audio).setOnClickListener(this);
        findViewById(R.id.video_cutter).setOnClickListener(this);
        findViewById(R.id.my_creations).setOnClickListener(this);
    }

    /**
     * "My Creations" opens DownloadActivity; the other two open VideoPickActivity, with
     * "filelist" true for the cutter.
     */
    @Override
    public void onClick(View view) {
        // The my_creations check comes first and returns, so any other view registered here falls
        // through to the picker.
        if (view.getId() == R.id.my_creations) {
            startActivity(new Intent(this, DownloadActivity.class));
            return;
        }
        Intent intent = new Intent(this, VideoPickActivity.class);
        // The extra is true only for video_cutter and false for video_to_audio; VideoListActivity
        // reads a boolean under the same key for its adapter.
        intent.putExtra("filelist", view.getId() == R.id.video_cutter);
        startActivity(intent);
    }
}
