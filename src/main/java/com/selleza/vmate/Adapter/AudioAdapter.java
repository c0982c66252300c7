/*
 * Lists audio files with their names and human-readable sizes, and opens the tapped file in
 * RingdroidEditActivity. Sizes are read from the file on disk at bind time, not taken from the
 * model. The adapter uses the list it was given without copying it.
 */
package com.selleza.vmate.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selleza.vmate.Activity.DownloadActivity;
import com.selleza.vmate.Activity.RingdroidEditActivity;
import com.selleza.vmate.R;
import com.selleza.vmate.utils.AudioModel;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mcontext;
    private Activity context;
    private String path;
    private List<AudioModel> audioList = new ArrayList<>();
    String[] fileList = null;

    private boolean loading;
    private boolean isLoading;
    private Handler handler = new Handler();
    DownloadActivity activity;

    /**
     * The given list is used directly, so changes to it appear after a notify call.
     */
    public AudioAdapter(Context context, List<AudioModel> audioModelList) {
        this.mcontext = context;
        this.audioList = audioModelList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvVideoListingName;
        public RelativeLayout llVideoList;
        public ImageView tvVideoListingThumbnail;
        public TextView size;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tvVideoListingName = itemView.findViewById(R.id.title);
            this.llVideoList = itemView.findViewById(R.id.llVideoList);
            this.tvVideoListingThumbnail = itemView.findViewById(R.id.thumbnail);
            this.size = itemView.findViewById(R.id.size);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.download_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tvVideoListingName.setText(this.audioList.get(position).getaName());

        // File.length() returns 0 for a missing or unreadable file, so such a row shows "0 B".
        File file = new File(this.audioList.get(position).getaPath());


        viewHolder.size.setText(getFileSize(file));

        viewHolder.llVideoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFile(position);
            }
        });

    }

    public void openFile(int position) {
        // The path goes in as the FILE_PATH extra. FLAG_ACTIVITY_NEW_TASK allows the start from a
        // context that may not be an Activity.
        Intent editIntent = new Intent(mcontext, RingdroidEditActivity.class);
        editIntent.putExtra("FILE_PATH", this.audioList.get(position).getaPath());
        editIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.mcontext.startActivity(editIntent);
    }

    /**
     * Picks the unit with strict greater-than tests and shows at most two decimals. Example: 1536
     * bytes gives "1.5 KiB", exactly 1024 bytes stays "1024 B", and 1048576 bytes shows "1024
     * KiB".
     */
    public String getFileSize(File file) {
        DecimalFormat format = new DecimalFormat("#.##");
        double length = file.length();
        if (length > 1048576.0D) {
            return format.format(length / 1048576.0D) + " MiB";
        } else {
            return length > 1024.0D ? format.format(length / 1024.0D) + " KiB" : format.format(length) + " B";
        }
    }

    @Override
    public int getItemCount() {
        // Logs on every call, and RecyclerView calls this often during layout.
        Log.d("TAG", "getItemCount: " + audioList.size());
        return this.audioList.size();
    }
}
