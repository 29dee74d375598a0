// Stand-in for Sandrios camera's VideoQualityOption: one entry of the video quality list, shown as
// its frame size and the video length it allows.
package com.sandrios.sandriosCamera.internal.ui.model;

import android.media.CamcorderProfile;

import java.util.Locale;

public class VideoQualityOption implements CharSequence {

    private final int mediaQuality;

    private final String title;

    /**
     * videoDuration is in seconds.
     */
    public VideoQualityOption(int mediaQuality, CamcorderProfile camcorderProfile, double videoDuration) {
        this.mediaQuality = mediaQuality;
        String frame = camcorderProfile != null
                ? camcorderProfile.videoFrameWidth + " x " + camcorderProfile.videoFrameHeight : "-";
        this.title = videoDuration > 0
                ? String.format(Locale.US, "%s (%.0f s)", frame, videoDuration) : frame;
    }

    public int getMediaQuality() {
        return mediaQuality;
    }

    @Override
    public int length() {
        return title.length();
    }

    @Override
    public char charAt(int index) {
        return title.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return title.subSequence(start, end);
    }

    @Override
    public String toString() {
        return title;
    }
}
