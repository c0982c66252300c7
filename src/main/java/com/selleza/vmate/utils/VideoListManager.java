/*
 * A listener registered here is given each VideoListInfo the source loads.
 */
package com.selleza.vmate.utils;

public interface VideoListManager {
    void registerListener(VideoListManagerListener listener);

    interface VideoListManagerListener {
        void onVideoListUpdate(VideoListInfo videoListInfo);
    }
}
