/*
 * Lets a Context that implements it receive each loaded VideoListInfo.
 */
package com.selleza.vmate.utils;

public interface VideoListFragmentInterface {
    void bindVideoList(VideoListInfo videoListInfo);
}
