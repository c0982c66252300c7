/*
 * Builds the Video tab from the video folder's files, sorted by name. Each row has the file's
 * name, a short readable size and its path, shown through DownloadAdapter. The folder is read once
 * each time the view is created.
 */
package com.selleza.vmate.Fragments;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selleza.vmate.Adapter.DownloadAdapter;
import com.selleza.vmate.R;
import com.selleza.vmate.utils.Constant;
import com.selleza.vmate.utils.Dataclass;

import java.io.File;
import java.util.ArrayList;

/**
 * The "Video" tab: the files of the app's video folder.
 */
public class VideoconvertFragment extends Fragment {

    /**
     * Removes the file at path with File.delete; the tab's list is only read again when its view
     * is created anew.
     */
    public static void deleteFiles(String path) {
        new File(path).delete();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ArrayList<Dataclass> videoList = new ArrayList<>();
        for (File file : Constant.listFiles(Constant.getVideoFolder())) {
            // formatShortFileSize turns the byte length into short text, such as a few kilobytes
            // or megabytes, for the row.
            videoList.add(new Dataclass(file.getName(), Formatter.formatShortFileSize(getActivity(), file.length()), file.getPath()));
        }
        recyclerView.setAdapter(new DownloadAdapter(getActivity(), videoList));
        return recyclerView;
    }
}
