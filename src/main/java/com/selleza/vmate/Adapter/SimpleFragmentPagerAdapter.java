package com.selleza.vmate.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selleza.vmate.Fragments.DownloadFragment;
import com.selleza.vmate.Fragments.VideoconvertFragment;

/**
 * Two fixed tabs: position 0 is DownloadFragment titled "Audio", and any other position is
 * VideoconvertFragment titled "Video". getCount must stay in step with getItem and getPageTitle.
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Context of the app
     */
    private Context mContext;

    /**
     * Create a new {@link SimpleFragmentPagerAdapter} object.
     *
     * @param fm is the fragment manager that will keep each fragment's state in the adapter
     *           across swipes.
     */
    public SimpleFragmentPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so a
        // new instance per call is expected.
        if (position == 0) {
            return new DownloadFragment();
        } else {
            return new VideoconvertFragment();

        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Audio";
            case 1:
                return "Video";
            default:
                return null;
        }
    }
}
