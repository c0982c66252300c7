/*
 * Builds the Audio tab. It reads the audio folder once, when the view is created, into AudioModel
 * name and path pairs sorted by file name, and shows them through AudioAdapter.
 */
package com.selleza.vmate.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selleza.vmate.Adapter.AudioAdapter;
import com.selleza.vmate.R;
import com.selleza.vmate.utils.AudioModel;
import com.selleza.vmate.utils.Constant;

import java.io.File;
import java.util.ArrayList;

/**
 * The "Audio" tab: the files of the app's audio folder.
 */
public class DownloadFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ArrayList<AudioModel> audioList = new ArrayList<>();
        // listFiles gives an empty array when the folder doesn't exist yet, so before the first
        // conversion the tab shows an empty list instead of failing.
        for (File file : Constant.listFiles(Constant.getAudioFolder())) {
            audioList.add(new AudioModel(file.getName(), file.getPath()));
        }
        recyclerView.setAdapter(new AudioAdapter(getActivity(), audioList));
        return recyclerView;
    }
}
