/*
 * Lists downloaded files from Dataclass items, each with a title, its stored size text and a video
 * icon for .mp4 paths. A tap opens the file in another app through a FileProvider content URI,
 * typed as video or audio by its name. A long press asks for confirmation, then deletes the file
 * through VideoconvertFragment.deleteFiles and drops the row from the list. The adapter works on
 * the list it was given, so whoever holds that list sees the deletions.
 */
package com.selleza.vmate.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.selleza.vmate.Activity.DownloadActivity;
import com.selleza.vmate.Fragments.VideoconvertFragment;
import com.selleza.vmate.R;
import com.selleza.vmate.utils.Dataclass;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mcontext;
    private String path;
    private List<String> VideoValues;
    String[] fileList = null;

    private boolean loading;
    private boolean isLoading;
    /**
     * Same list object the caller passed in. The delete path removes items from it directly.
     */
    public List<Dataclass> VideoList;
    private Handler handler = new Handler();
    DownloadActivity activity;

    public DownloadAdapter(Activity activity, ArrayList<Dataclass> inAppList) {

        VideoList = inAppList;
        // Used for the delete dialog, the FileProvider URI and starting the viewer. AlertDialog
        // needs an Activity context here.
        this.context = activity;
        notifyDataSetChanged();
        this.isLoading = false;
        Log.d("Constraints", "DownloadAdapter: " + fileList);
    }

    public Activity context;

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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Dataclass dataclass = this.VideoList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tvVideoListingName.setText(dataclass.getTitle());

        // The size is shown as stored in the Dataclass, not read from disk.
        viewHolder.size.setText(dataclass.getSize());


        // Any path containing ".mp4" gets the video icon. Other paths get no icon, so a recycled
        // row doesn't keep a video's.
        if (dataclass.getPath().contains(".mp4")) {

            viewHolder.tvVideoListingThumbnail.setImageResource(R.drawable.ic_video);
            viewHolder.tvVideoListingThumbnail.setBackground(null);
        } else {
            viewHolder.tvVideoListingThumbnail.setImageDrawable(null);
        }

        viewHolder.llVideoList.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The dialog is not cancelable, so it closes only through Yes or No.
                builder.setMessage("Are you sure you want to Delete?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // The file is deleted first, then the row. Removing by the bound
                                // position and then calling notifyDataSetChanged rebinds every
                                // row, so the captured positions match the shortened list.
                                VideoconvertFragment.deleteFiles(dataclass.getPath());
                                VideoList.remove(position);
                                notifyDataSetChanged();

                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();

                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
                // Returning true consumes the long press, so lifting the finger doesn't also open
                // the file.
                return true;
            }
        });

        viewHolder.llVideoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authority is the package name plus ".provider" and must match the provider
                // declared for the app. The file must lie under that provider's configured paths,
                // or getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(VideoList.get(position).getPath()));
                openFile(uri);
            }
        });

    }

    public void openFile(Uri uri) {
        String uriString = uri.toString();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (uriString.contains(".mp4")) {
            intent.setDataAndType(uri, "video/*");
        } else {
            intent.setDataAndType(uri, "audio/*");
        }

        // Without this flag the receiving app cannot read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            // If no installed app can view the type, the error is only logged and the tap does
            // nothing else.
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d("error", e.getMessage());
        }
    }
    @Override
    public int getItemCount() {
        // Logged on each call, which happens repeatedly during every layout pass.
        Log.d("TAG", "getItemCount: " + VideoList.size());
        return this.VideoList.size();
    }
}
