/*
 * Lists one folder's videos in a single-column grid. The intent extras carry the list as a
 * Serializable under "FilesList", the folder's position as a decimal string under "group_pos", and
 * the "filelist" flag, and all three are handed on to FilesGridAdapter. The title comes from the
 * first video's bucket name.
 */
package com.selleza.vmate.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selleza.vmate.Adapter.FilesGridAdapter;
import com.selleza.vmate.R;
import com.selleza.vmate.utils.Video_Data;

import java.util.ArrayList;

/**
 * The videos of one folder, as AlbumAdapter hands them on.
 */
public class VideoListActivity extends AppCompatActivity {
    /**
     * Kept as a field so that onResume can refresh it.
     */
    FilesGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        Bundle extras = getIntent().getExtras();
        ArrayList<Video_Data> list = (ArrayList<Video_Data>) extras.getSerializable("FilesList");
        // group_pos arrives as text and is parsed here; text that is not a whole number throws
        // NumberFormatException.
        int group_pos = Integer.parseInt(extras.getString("group_pos"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // list.get(0) requires the list to hold at least one video; an empty list throws.
        getSupportActionBar().setTitle(list.get(0).bucket_name);
        RecyclerView recyclerView = findViewById(R.id.video_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new FilesGridAdapter(this, this, list, group_pos, extras.getBoolean("filelist"));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebinds the rows, so the video opened last shows in the accent colour on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
