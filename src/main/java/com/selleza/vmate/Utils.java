package com.selleza.vmate;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaScannerConnection;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * The media work that converting, trimming and cutting share.
 */
public class Utils {
    private final Context context;

    public Utils(Context context) {
        this.context = context;
    }

    /**
     * The file name of a path without its extension, e.g. "/a/clip.mp4" gives "clip".
     */
    public static String baseName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Copies the samples of a media file from startUs to endUs into a new MPEG-4 file without
     * re-encoding: every track, or with audioOnly the audio tracks alone. Each track is read from
     * the sync sample at or before startUs, and the samples keep their times. The media scanner
     * then indexes the new file. Returns whether a file was written: a source with no track to
     * copy, or one that can't be read, gives none.
     */
    public boolean copyTracks(String source, File target, long startUs, long endUs, boolean audioOnly) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(source);
            ArrayList<Integer> tracks = new ArrayList<>();
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                if (!audioOnly || extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                    tracks.add(i);
                }
            }
            if (tracks.isEmpty()) {
                return false;
            }
            target.getParentFile().mkdirs();
            MediaMuxer muxer = new MediaMuxer(target.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] muxerTracks = new int[tracks.size()];
            for (int i = 0; i < tracks.size(); i++) {
                muxerTracks[i] = muxer.addTrack(extractor.getTrackFormat(tracks.get(i)));
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (int i = 0; i < tracks.size(); i++) {
                extractor.selectTrack(tracks.get(i));
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                while (true) {
                    buffer.clear();
                    int size = extractor.readSampleData(buffer, 0);
                    long time = extractor.getSampleTime();
                    if (size < 0 || time > endUs) {
                        break;
                    }
                    info.set(0, size, time, extractor.getSampleFlags());
                    muxer.writeSampleData(muxerTracks[i], buffer, info);
                    extractor.advance();
                }
                extractor.unselectTrack(tracks.get(i));
            }
            muxer.stop();
            muxer.release();
        } catch (IOException e) {
            Log.e("Utils", "copyTracks: " + e.getMessage());
            return false;
        } finally {
            extractor.release();
        }
        MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, null, null);
        return true;
    }
}
