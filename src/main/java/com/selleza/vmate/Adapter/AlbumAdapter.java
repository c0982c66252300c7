/*
 * Binds album rows, each showing a folder name and video count, to a RecyclerView and opens
 * VideoListActivity for the tapped album. A tap passes that album's video list, its position, its
 * bucket id and the filelist flag received from VideoPickActivity. A long press toggles the row in
 * a selection set kept in a SparseBooleanArray. multi_select_flag is true while at least one row
 * is selected.
 */
package com.selleza.vmate.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selleza.vmate.Activity.VideoListActivity;
import com.selleza.vmate.Activity.VideoPickActivity;
import com.selleza.vmate.R;
import com.selleza.vmate.Utils;
import com.selleza.vmate.utils.AlbumDetail;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;

    /**
     * Empty unless the four-argument constructor supplies a list, in which case the caller's list
     * object is used directly.
     */
    ArrayList<AlbumDetail> data = new ArrayList<>();
    boolean isFilelist = false;
    public boolean multi_select_flag = false;
    /**
     * Index of the row whose isLastOpen was last set to 1. It starts at 0, so the first tap clears
     * row 0's flag.
     */
    int oldLastOpen = 0;
    VideoPickActivity activity;
    /**
     * Holds only selected positions mapped to true. Deselected positions are deleted, so size()
     * equals the selection count.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private Utils utils;

    /**
     * Leaves data empty and the selection array unset, giving an adapter with no rows.
     */
    public AlbumAdapter(Activity activity) {

        this.mContext = activity;
    }

    public AlbumAdapter(VideoPickActivity videoPickActivity, Context applicationContext, ArrayList<AlbumDetail> albumlist, boolean isfilelist) {
        this.data = albumlist;
        this.mContext = applicationContext;
        this.activity = videoPickActivity;
        this.isFilelist = isfilelist;
        this.utils = new Utils(applicationContext);
        this.mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_album_items, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Missing or malformed row data is swallowed, so a recycled row keeps whatever text it
        // had.
        try {
            // A bucket name of "0" is shown as "Internal Memory". A null name shows no name.
            if ("0".equalsIgnoreCase(this.data.get(i).getFoldername())) {
                viewHolder.folder_name.setText("Internal Memory");
            } else {
                viewHolder.folder_name.setText(this.data.get(i).getFoldername());
            }
            // The count comes from the path list size; for example, 4 videos show "4 Video".
            viewHolder.No_of_video.setText(this.data.get(i).getPathlist().size() + " Video");
        } catch (Exception ex) {
        }
        viewHolder.rootview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clears the flag on the row at oldLastOpen, then marks this row as last opened.
                AlbumAdapter.this.data.get(AlbumAdapter.this.oldLastOpen).setIsLastOpen(0);
                AlbumAdapter.this.data.get(i).setIsLastOpen(1);
                AlbumAdapter.this.oldLastOpen = i;
                Bundle bundle = new Bundle();
                // Extras for VideoListActivity: the video list as a Serializable, the position as
                // a string, and the bucket id.
                bundle.putSerializable("FilesList", AlbumAdapter.this.data.get(i).getPathlist());
                bundle.putString("group_pos", String.valueOf(i));
                bundle.putString("bucket_id1", AlbumAdapter.this.data.get(i).getBucket_id());
                Intent intent = new Intent(mContext, VideoListActivity.class);
                intent.putExtras(bundle);
                if (AlbumAdapter.this.isFilelist) {
                    intent.putExtra("filelist", true);
                } else {
                    intent.putExtra("filelist", false);
                }
                // Required because mContext is the application context when built by
                // VideoPickActivity, and starting an activity from a non-Activity context needs a
                // new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        viewHolder.rootview.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the tap listener does not also fire.
                toggleSelection(i);
                return true;
            }
        });
    }

    /**
     * Drops every selection at once and redraws the rows. The flag is cleared after notifying.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
        multi_select_flag = false;
    }

    public boolean isMultiSelected() {
        return multi_select_flag;
    }

    /**
     * Example: selecting row 2 stores 2 as true and sets the flag. Toggling row 2 again deletes
     * the entry, the count falls to 0 and the flag returns to false.
     */
    public void selectView(int position, boolean value) {
        if (value) {
            mSelectedItemsIds.put(position, value);
        } else {
            mSelectedItemsIds.delete(position);
        }
        notifyDataSetChanged();
        if (!multi_select_flag) {
            multi_select_flag = true;
        }

        if (getSelectedCount() <= 0) {
            multi_select_flag = false;
        }
    }

    public void toggleSelection(int position) {
        // SparseBooleanArray.get returns false for absent keys, so an unselected row becomes
        // selected and a selected one is removed.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Returns the live array, not a copy, so callers see later changes.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout rootview;
        RelativeLayout selection_bg;
        TextView folder_name;
        TextView No_of_video;

        public ViewHolder(View view) {
            super(view);
            this.rootview = view.findViewById(R.id.rootview);
            this.selection_bg = view.findViewById(R.id.selection_bg);
            this.folder_name = view.findViewById(R.id.folder_name);
            this.No_of_video = view.findViewById(R.id.no_video);
        }
    }
}
