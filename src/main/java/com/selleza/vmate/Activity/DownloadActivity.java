/*
 * Hosts a ViewPager whose pages SimpleFragmentPagerAdapter supplies, under an action bar whose up
 * arrow acts as the back button.
 */
package com.selleza.vmate.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.selleza.vmate.Adapter.SimpleFragmentPagerAdapter;
import com.selleza.vmate.R;

/**
 * "My Creations": the Audio and Video tabs.
 */
public class DownloadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(this, getSupportFragmentManager()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves as back and returns to whichever screen opened this one; returning true marks
        // the event handled.
        onBackPressed();
        return true;
    }
}
