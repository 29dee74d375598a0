// Stand-in for Sandrios camera's PhotoQualityOption: one entry of the photo quality list, shown as
// its picture size.
package com.sandrios.sandriosCamera.internal.ui.model;

import com.sandrios.sandriosCamera.internal.utils.Size;

public class PhotoQualityOption implements CharSequence {

    private final int mediaQuality;

    private final String title;

    public PhotoQualityOption(int mediaQuality, Size size) {
        this.mediaQuality = mediaQuality;
        this.title = size != null ? size.toString() : "-";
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
