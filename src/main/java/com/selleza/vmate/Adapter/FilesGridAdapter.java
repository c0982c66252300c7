/*
 * Shows a list of videos in a RecyclerView, binding each Video_Data to a row whose thumbnail,
 * duration, name, resolution and size are shown or hidden by stored preference values. The row
 * whose title matches the value saved under its bucket_name is drawn in the accent color. A tap
 * saves that title there, so the tapped row is highlighted after the next rebind, and then opens
 * either the trimmer or the convert screen depending on isFilelist. A position-keyed selection set
 * and its multi-select flag are kept alongside, with helpers that format durations and byte
 * counts.
 */
package com.selleza.vmate.Adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selleza.vmate.Activity.ConvertActivity;
import com.selleza.vmate.Activity.VideoListActivity;
import com.selleza.vmate.Activity.VideoPickActivity;
import com.selleza.vmate.R;
import com.selleza.vmate.Utils;
import com.selleza.vmate.trim.VideoTrimmerActivity;
import com.selleza.vmate.utils.Video_Data;
import com.selleza.vmate.utils.preferences;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FilesGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int VIEW_TYPE_ADVERTIZE = 2;
    public final int VIEW_TYPE_HEADER = 2;
    public final int VIEW_TYPE_ITEM = 1;
    public final Context mContext;
    public ArrayList<Video_Data> filesData = new ArrayList<>();
    /**
     * True while at least one row is selected through selectView; cleared by a row tap, by
     * removeSelection, or when the selection becomes empty.
     */
    public boolean multi_select_flag = false;
    VideoListActivity activity;
    int group_pos = 0;
    boolean isFilelist = false;
    /**
     * Set only when the context is a VideoPickActivity; otherwise it stays null.
     */
    private VideoPickActivity mainActivity;
    private final Utils utils;
    /**
     * Positions of selected rows; only true values are stored, so its size is the selection count.
     */
    private SparseBooleanArray mSelectedItemsIds;

    public FilesGridAdapter(VideoListActivity activity,
                            Context context,
                            ArrayList<Video_Data> filesData,
                            int group_pos, boolean isFilelist) {
        this.mContext = context;
        this.filesData = filesData;
        this.group_pos = group_pos;
        this.activity = activity;
        this.isFilelist = isFilelist;
        Log.e("TAG", "FilesGridAdapter: " + filesData.size());
        if (context instanceof VideoPickActivity) {
            mainActivity = (VideoPickActivity) context;
        }
        utils = new Utils(context);
        mSelectedItemsIds = new SparseBooleanArray();
        // Stable ids let the RecyclerView match rows by getItemId, which returns the position.
        this.setHasStableIds(true);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());

        Log.d("TAG", "onCreateViewHolder: " + viewType);

        // Rows of view type 1 get the row_video_item layout; the type comes from
        // Video_Data.getViewType through getItemViewType.
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                return new DataViewHolder(li.inflate(R.layout.row_video_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Video_Data data = filesData.get(position);
        Log.d("TAG", "onBindViewHolder: " + position + "  >> " + holder.getItemViewType());

        if (holder.getItemViewType() == VIEW_TYPE_ITEM) {
            final DataViewHolder Dataholder = (DataViewHolder) holder;
            // A stored thumbnail value of 0 loads a frame from the video file with Glide; any
            // other value shows only the default image.
            if (preferences.getThumbnail(mContext, "thumbnail") == 0) {

                Dataholder.thumbnail.setVisibility(View.VISIBLE);
                Dataholder.default_image.setVisibility(View.GONE);

                try {
                    // While Glide loads, the default image covers the slot and the thumbnail is
                    // hidden; both listener callbacks swap them back, so the thumbnail view ends
                    // up showing either the frame or the black error color.
                    Dataholder.default_image.setVisibility(View.VISIBLE);

                    Dataholder.thumbnail.setVisibility(View.GONE);
                    Uri videoUri = Uri.fromFile(new File(data.path));
                    // Glide loads a file URI built from data.path; an exception thrown while
                    // starting the request is swallowed and the default image stays shown.
                    Glide.with(mContext)
                            .load(videoUri)
                            .placeholder(R.drawable.video_placeholder)
                            .centerCrop()
                            .error(R.color.black)
                            .listener(new RequestListener<Uri, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, Uri uri, Target<GlideDrawable> target, boolean b) {
                                    Dataholder.default_image.setVisibility(View.GONE);
                                    Dataholder.thumbnail.setVisibility(View.VISIBLE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable glideDrawable, Uri uri, Target<GlideDrawable> target, boolean b, boolean b1) {
                                    Dataholder.default_image.setVisibility(View.GONE);
                                    Dataholder.thumbnail.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            })
                            .crossFade()
                            .into(Dataholder.thumbnail);
                } catch (Exception w) {
                }
            } else {
                Dataholder.thumbnail.setVisibility(View.GONE);
                Dataholder.default_image.setVisibility(View.VISIBLE);
            }

            // Duration text shows only for a stored length value of 1; the millisecond count is
            // formatted by getDuration.
            if (preferences.getLength(mContext, "length") == 1) {
                Dataholder.duration.setVisibility(View.VISIBLE);
                Dataholder.duration.setText(getDuration(filesData.get(position).duration));
            } else {
                Dataholder.duration.setVisibility(View.GONE);
            }


            // For a stored value of 2 the full title is kept, minus one leading dot, e.g.
            // ".hidden.mp4" shows as "hidden.mp4".
            if (preferences.getFileExtention(mContext, "file_extention") == 2) {
                String file_name = filesData.get(position).title;
                String tmp_str;
                if (file_name.startsWith(".")) {
                    // replaceFirst takes a regex in which "." matches any character, but since the
                    // name starts with a dot, that first character is the one removed.
                    tmp_str = file_name.replaceFirst(".", "");
                } else {
                    tmp_str = file_name;
                }
                Dataholder.video_name.setText(tmp_str);
            } else {
                // Otherwise each "." plus mime_type in the title becomes a space, e.g. title
                // "clip.mp4" with mime_type "mp4" shows "clip "; a title without that text is
                // shown unchanged.
                String file_name = filesData.get(position).title.replace("." + filesData.get(position).mime_type, " ");
                Dataholder.video_name.setText(file_name);
            }

            // Resolution shows as width x height, e.g. "1920x1080", only for a stored value of 3.
            if (preferences.getResolution(mContext, "resolution") == 3) {
                Dataholder.resolution.setVisibility(View.VISIBLE);

                Dataholder.resolution.setText(filesData.get(position).width + "x" + filesData.get(position).height);
            } else {
                Dataholder.resolution.setVisibility(View.GONE);
            }

            Dataholder.date.setText(filesData.get(position).date);
            // Preference 5 shows the size, a decimal byte string, e.g. "1572864" becomes "1.5 MB".
            // A non-numeric size shows no size.
            if (preferences.getSize(mContext, "size") == 5) {
                Dataholder.size.setVisibility(View.VISIBLE);
                try {
                    Dataholder.size.setText(humanReadableByteCount(Long.parseLong(filesData.get(position).size)));
                } catch (java.lang.NumberFormatException ex) {
                    Dataholder.size.setText("");
                }

            } else {
                Dataholder.size.setVisibility(View.GONE);
            }


            Dataholder.date.setText(filesData.get(position).date);
            if (preferences.getSize(mContext, "size") == 5) {
                Dataholder.size.setVisibility(View.VISIBLE);
                try {
                    Dataholder.size.setText(humanReadableByteCount(Long.parseLong(filesData.get(position).size)));
                } catch (java.lang.NumberFormatException ex) {
                    Dataholder.size.setText("");
                }

            } else {
                Dataholder.size.setVisibility(View.GONE);
            }


            // The title stored under the row's bucket_name marks the last video tapped in that
            // bucket. That row's texts take the accent color and all others get gray and black,
            // which must be set on every bind because holders are reused.
            if (preferences.getSettings(mContext, filesData.get(position).bucket_name).equals(filesData.get(position).title)) {
                Dataholder.duration.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                Dataholder.video_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));

                Dataholder.size.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                Dataholder.date.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                Dataholder.location.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                Dataholder.resolution.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));

            } else {
                Dataholder.duration.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                Dataholder.video_name.setTextColor(ContextCompat.getColor(mContext, R.color.black));

                Dataholder.size.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                Dataholder.date.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                Dataholder.location.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                Dataholder.resolution.setTextColor(ContextCompat.getColor(mContext, R.color.gray));


            }

            Dataholder.mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving the title first makes this row the highlighted one for its bucket on
                    // the next bind.
                    preferences.setSettings(mContext, filesData.get(position).bucket_name, filesData.get(position).title);
                    multi_select_flag = false;
                    if (isFilelist) {
                        // In file-list mode the trimmer is started through its static methods with
                        // the list activity; otherwise the convert screen gets the path both
                        // through a static setter and as an extra.
                        VideoTrimmerActivity.getvalue(false);
                        VideoTrimmerActivity.call(activity, filesData.get(position).path);

                    } else {
                        Intent intent = new Intent(mContext, ConvertActivity.class);
                        ConvertActivity.setpathshare(filesData.get(position).path);

                        intent.putExtra("EXTRA_VIDEO_PATH", filesData.get(position).path);
                        // NEW_TASK lets startActivity work when mContext is not an Activity
                        // context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);

                    }

                }
            });


        }

    }

    /**
     * Replaces the selection with a new empty set, so arrays returned earlier by getSelectedIds
     * are no longer updated. It then rebinds every row and clears the multi-select flag.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
        multi_select_flag = false;
    }

    /**
     * Adds a true position or deletes it and rebinds all rows. The multi-select flag then reflects
     * whether any position is still selected, e.g. deselecting the last one leaves a count of 0
     * and the flag false.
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

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds with integer division, dropping leftover
     * milliseconds: 3725000 gives 3725 s, then 5 s, 2 min and 1 h, so "1:02:05"; 125000 gives
     * "02:05".
     */
    public static String getDuration(int currentDuration) {
        // milliseconds to seconds
        currentDuration = currentDuration / 1000;


        int seconds;
        int minutes;
        int hours;

        seconds = currentDuration % 60;


        currentDuration = currentDuration / 60;
        minutes = currentDuration % 60;


        currentDuration = currentDuration / 60;
        hours = currentDuration;


        final StringBuilder sFormatBuilder = new StringBuilder();
        // A fresh builder and Formatter are made per call, so the static method keeps no state
        // between calls.
        final Formatter sFormatter = new Formatter(sFormatBuilder, Locale.getDefault());
        sFormatBuilder.setLength(0);

        final String textualTime;
        // Without hours the result is zero-padded mm:ss; a seconds value of -1, as from -1000 ms,
        // yields an empty string.
        if (hours > 0)
            textualTime = sFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        else if (seconds == -1)
            textualTime = sFormatter.format("").toString();
        else
            textualTime = sFormatter.format("%02d:%02d", minutes, seconds).toString();

        return textualTime;
    }


    /**
     * Reads the duration by creating a MediaPlayer for the path and releasing it: 125000 ms gives
     * minutes 2 and seconds 125 - 120 = 5, so "2:05 " with a trailing space. MediaPlayer.create
     * returns null when the media cannot be opened, and the exception that follows falls to
     * "0:00".
     */
    private String getVideoLength(String filepath) {
        try {
            MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(filepath));
            int duration = mp.getDuration();
            mp.release();
            return String.format("%s:%s ", TimeUnit.MILLISECONDS.toMinutes(duration), DigitPad(TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))));
        } catch (Exception ex) {
            return "0:00";
        }
    }

    /**
     * Left-pads to two characters: 5 becomes "05", while 12 or -5 are returned unchanged since
     * they already have two characters.
     */
    public String DigitPad(long num) {
        String number = String.valueOf(num);
        if (number.length() >= 2) {
            return number;
        } else {
            return "0" + number;
        }
    }

    private String getViewType(int viewType) {
        return "item";
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return filesData == null ? 0 : filesData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return filesData.get(position).getViewType();
    }

    public boolean isMultiSelected() {

        return multi_select_flag;
    }

    /**
     * Only rebinds all rows; new items must already be in the list instance passed to the
     * constructor.
     */
    public void addAll() {
        notifyDataSetChanged();
    }

    /**
     * Divides by 1024 per unit and uses the largest unit whose value is strictly above 1, with one
     * decimal in the default locale: 2048 gives "2.0 KB", while exactly 1024 gives kb of 1.0, not
     * above 1, so "1024.0 B".
     */
    public String humanReadableByteCount(long bytes) {
        double kb = bytes / 1024.0;
        double mb = kb / 1024.0;
        double gb = mb / 1024.0;
        double tb = gb / 1024.0;

        DecimalFormat dec = new DecimalFormat("0.0");
        if (tb > 1) {
            return dec.format(tb).concat(" TB");
        }
        if (gb > 1) {
            return dec.format(gb).concat(" GB");
        }
        if (mb > 1) {
            return dec.format(mb).concat(" MB");
        }
        if (kb > 1) {
            return dec.format(kb).concat(" KB");
        }
        return dec.format(bytes).concat(" B");
    }

    /**
     * Holds the row views looked up once from row_video_item, so binding does not search the view
     * tree again.
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {
        TextView duration, video_name, size, date, location, resolution;
        ImageView thumbnail, default_image;
        private final RelativeLayout selection_bg;
        public final FrameLayout mainlayout;

        public DataViewHolder(View view) {
            super(view);
            duration = view.findViewById(R.id._time);
            selection_bg = view.findViewById(R.id.selection_bg);
            mainlayout = view.findViewById(R.id.mainlayout);
            thumbnail = view.findViewById(R.id.video_img);
            default_image = view.findViewById(R.id.default_img);
            video_name = view.findViewById(R.id.video_name);
            size = view.findViewById(R.id.size);
            date = view.findViewById(R.id.date);
            location = view.findViewById(R.id.location);
            resolution = view.findViewById(R.id.resolution);


        }


    }

}
