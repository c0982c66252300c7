/*
 * Shows the device's video folders as a one-column list of albums and, on some visits, an
 * interstitial ad. onCreate reads the filelist flag, tries the ad, then sets up the list view, a
 * placeholder adapter, and a VideoListManagerImpl for video media with this activity registered as
 * its listener. When onVideoListUpdate is called with a VideoListInfo, it first restores that
 * info's working lists from their backups. fetchFolderList then turns the folder map into
 * AlbumDetail rows, binds a fresh AlbumAdapter, hides the spinner and publishes the rows to
 * Constant.groups.
 */
package com.selleza.vmate.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.selleza.vmate.Adapter.AlbumAdapter;
import com.selleza.vmate.R;
import com.selleza.vmate.utils.AdManager;
import com.selleza.vmate.utils.AlbumDetail;
import com.selleza.vmate.utils.Constant;
import com.selleza.vmate.utils.FolderListGenerator;
import com.selleza.vmate.utils.VideoListFragmentInterface;
import com.selleza.vmate.utils.VideoListInfo;
import com.selleza.vmate.utils.VideoListManager;
import com.selleza.vmate.utils.VideoListManagerImpl;
import com.selleza.vmate.utils.Video_Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class VideoPickActivity extends AppCompatActivity implements VideoListFragmentInterface, VideoListManager.VideoListManagerListener {
    /**
     * Static so code outside the activity can post to it. A message with what == 21 hides the
     * loading spinner. It is replaced each time InitAlbumList runs.
     */
    public static Handler VideoFragment_Handler;
    /**
     * Static and reassigned twice: InitAlbumList creates an empty placeholder, and every
     * fetchFolderList call creates a filled adapter.
     */
    public static AlbumAdapter albumListAdapter;
    public static ArrayList<AlbumDetail> groups = new ArrayList<>();
    public ProgressBar images_loader;
    ArrayList<Video_Data> allFileDatas;
    /**
     * Folder keys of the folder map, rebuilt from scratch by both bindVideoList and
     * fetchFolderList.
     */
    ArrayList<String> mFolderNames = new ArrayList<>();
    /**
     * Album rows shown by the adapter. The adapter is given this same list object, so it is
     * changed in place with clear and addAll, as fetchFolderList does, rather than replaced.
     */
    ArrayList<AlbumDetail> Datalist = new ArrayList<>();
    VideoListInfo mVideoListInfo;
    VideoListManagerImpl mVideoListManagerImpl;
    /**
     * Value of the filelist extra, false when the intent carries no extras. It is passed to
     * AlbumAdapter and from there to VideoListActivity.
     */
    boolean isFilelist = false;
    private RecyclerView album_recyclerview;
    private ProgressDialog pr_dialog;
    /**
     * Copy of the info's new-video list, refilled on each fetchFolderList.
     */
    ArrayList<Video_Data> temp_arraylist;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_pick);
        // The up arrow this enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Video ");
        if (getIntent().getExtras() != null) {
            this.isFilelist = getIntent().getExtras().getBoolean("filelist");
            Log.d("fffg", "onCreate: " + this.isFilelist);
        }
        // ShowingAd returns at once, because any ad is shown from a delayed runnable, so the list
        // setup below is not held up.
        ShowingAd();
        Init();
    }

    private void Init() {
        this.allFileDatas = new ArrayList<>();
        this.temp_arraylist = new ArrayList<>();
        InitAlbumList();
    }

    public void ShowingAd() {
        // The dialog covers the 1.5 second wait before a loaded ad is shown. Every other path
        // dismisses it, including the exception path below.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Ad is Loading....");
        try {
            AdManager instance = AdManager.getInstance();
            final InterstitialAd ad = instance.getAd();
            if (ad != null) {
                // Show the interstitial on roughly one in five visits
                if (new Random().nextInt(5) == 1) {
                    // A loaded ad is shown after 1500 ms behind the loading dialog. An ad that is
                    // not yet loaded leads to createAd on AdManager instead.
                    if (ad.isLoaded()) {
                        progressDialog.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                ad.show();
                            }
                        }, 1500);
                    } else {
                        progressDialog.dismiss();
                        instance.createAd(this);
                    }
                }
                // The listener is set whether or not this visit drew the ad. It closes the loading
                // dialog once the ad is closed or fails to load.
                ad.setAdListener(new AdListener() {

                    public void onAdClosed() {
                        super.onAdClosed();
                        progressDialog.dismiss();
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        progressDialog.dismiss();
                    }
                });
            } else {
                progressDialog.dismiss();
                instance.createAd(this);
            }
        } catch (Exception e) {
            // Any exception from the ad calls is logged and ignored, so the album list still
            // loads.
            progressDialog.dismiss();
            Log.d("", "ShowingAd: " + e.getMessage());
        }
    }

    private void InitAlbumList() {
        this.images_loader = findViewById(R.id.images_loader);
        this.album_recyclerview = findViewById(R.id.album_recyclerview);
        // Fixed size and a cache of 20 item views reduce relayout and rebinding while scrolling.
        this.album_recyclerview.setHasFixedSize(true);
        this.album_recyclerview.setItemViewCacheSize(20);
        this.album_recyclerview.setDrawingCacheEnabled(true);
        this.album_recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // A span count of 1 makes the grid behave as a single-column list.
        this.album_recyclerview.setLayoutManager(new GridLayoutManager(this, 1));
        // Placeholder with no rows that is not attached to the list here; fetchFolderList installs
        // the filled adapter.
        albumListAdapter = new AlbumAdapter(this);
        // Only video media is queried, and results come back through the listener methods of this
        // class.
        this.mVideoListManagerImpl = new VideoListManagerImpl(this, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        this.mVideoListManagerImpl.registerListener(this);
        // Created without a Looper, so it handles messages on the thread running onCreate, the
        // main thread.
        VideoFragment_Handler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message message) {
                if (message.what == 21) {
                    try {
                        VideoPickActivity.this.images_loader.setVisibility(View.GONE);
                    } catch (Exception unused) {
                    }
                }
                // Returning false lets the Handler's own handleMessage run as well. Message codes
                // other than 21 are ignored.
                return false;
            }
        });
    }

    /**
     * Records the info and folder names and reports the folder count in a toast, but builds no
     * rows. Only onVideoListUpdate leads to fetchFolderList.
     */
    public void bindVideoList(VideoListInfo videoListInfo) {
        this.mVideoListInfo = videoListInfo;
        this.mFolderNames = new ArrayList<>();
        this.mFolderNames.addAll(this.mVideoListInfo.getFolderListHashMap().keySet());
        Log.e("TAG", "bindVideoList: " + videoListInfo.getFolderListHashMap().size());
        Toast.makeText(getApplicationContext(), " >>> " + videoListInfo.getFolderListHashMap().size(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Resets the videos list, folder map and new-video list to their backup contents, so the rows
     * are always built from the backups, whatever the working lists held before.
     */
    public void onVideoListUpdate(VideoListInfo videoListInfo) {
        this.mVideoListInfo = videoListInfo;
        if (this.mVideoListInfo.getVideosList() != null) {
            this.mVideoListInfo.getVideosList().clear();
        }
        this.mVideoListInfo.getVideosList().addAll(this.mVideoListInfo.getVideoListBackUp());
        if (this.mVideoListInfo.getFolderListHashMap() != null) {
            this.mVideoListInfo.getFolderListHashMap().clear();
        }
        this.mVideoListInfo.getFolderListHashMap().putAll(this.mVideoListInfo.getFolderListHashMapBackUp());
        if (this.mVideoListInfo.getNewVideoList() != null) {
            this.mVideoListInfo.getNewVideoList().clear();
        }
        this.mVideoListInfo.getNewVideoList().addAll(this.mVideoListInfo.getNewVideoListBackUp());
        // The saved list is derived from the folder map just restored, so this must come after the
        // putAll above.
        this.mVideoListInfo.setSavedVideoList(FolderListGenerator.getSavedVideoListFromFolderHashMap(this.mVideoListInfo.getFolderListHashMap()));
        fetchFolderList();
    }

    /**
     * Each folder key becomes one AlbumDetail. Rows follow the HashMap's key order, which is
     * unspecified and not sorted by name.
     */
    public void fetchFolderList() {
        this.mFolderNames = new ArrayList<>();
        this.mFolderNames.addAll(this.mVideoListInfo.getFolderListHashMap().keySet());
        HashMap<String, List<Video_Data>> folderListHashMap = this.mVideoListInfo.getFolderListHashMap();
        ArrayList<AlbumDetail> albumList = new ArrayList<>();
        for (String path : folderListHashMap.keySet()) {
            List<Video_Data> list = folderListHashMap.get(path);
            ArrayList<Video_Data> pathList = new ArrayList<>();
            // A separate copy, so the row's list does not change if the folder map's list is later
            // cleared or edited.
            pathList.addAll(list);
            AlbumDetail item = new AlbumDetail();
            item.setFolderPath(path);
            item.setPathlist(pathList);
            // Bucket id and display name come from the first video, so every folder list must hold
            // at least one video or get(0) throws. Example: a folder with 3 videos gets size "3".
            item.setBucket_id(list.get(0).bucket_id);
            item.setId(list.get(0).bucket_id);
            item.setSize(String.valueOf(list.size()));
            item.setFoldername(list.get(0).bucket_name);
            albumList.add(item);
            Log.e("TAG", "fetchFolderList: " + path + ">>> " + list.size() + " >> " + list.toArray());
        }
        // Datalist is cleared first, so a repeated update replaces the albums rather than adding
        // them again.
        this.Datalist.clear();
        this.Datalist.addAll(albumList);
        // The spinner is hidden here directly, besides the message 21 route through
        // VideoFragment_Handler.
        this.images_loader.setVisibility(View.GONE);
        // The new adapter keeps a reference to Datalist itself, not a copy.
        albumListAdapter = new AlbumAdapter(this, getApplicationContext(), this.Datalist, this.isFilelist);
        this.album_recyclerview.setAdapter(albumListAdapter);
        // Constant.groups gets its own list holding the same rows, so later clear or addAll calls
        // on Datalist do not reach it.
        Constant.groups = new ArrayList<>();
        Constant.groups.clear();
        Constant.groups.addAll(this.Datalist);
        albumListAdapter.notifyDataSetChanged();
        this.allFileDatas = new ArrayList<>();
        this.temp_arraylist.clear();
        this.temp_arraylist.addAll(this.mVideoListInfo.getNewVideoList());
        Log.e("TAG", "fetchFolderList:>>>> " + albumList.size() + albumList.toString());
    }

    /**
     * The toolbar's up arrow acts like the back key. Other items get the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }
}
