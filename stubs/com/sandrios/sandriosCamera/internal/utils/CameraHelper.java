// Stand-in for Sandrios camera's CameraHelper: recording profiles for the library's quality codes
// (10 auto, 11 low, 12 medium, 13 high, 14 highest, 15 lowest) and the video length a file size
// allows.
package com.sandrios.sandriosCamera.internal.utils;

import android.media.CamcorderProfile;

public final class CameraHelper {

    private CameraHelper() {
    }

    /**
     * The device's recording profile for the quality code, or null when the camera has none.
     */
    public static CamcorderProfile getCamcorderProfile(int mediaQuality, int cameraId) {
        int quality = toCamcorderQuality(mediaQuality);
        return CamcorderProfile.hasProfile(cameraId, quality) ? CamcorderProfile.get(cameraId, quality) : null;
    }

    /**
     * Same for a camera2 id, which names the same camera as the numeric id.
     */
    public static CamcorderProfile getCamcorderProfile(int mediaQuality, String cameraId) {
        return getCamcorderProfile(mediaQuality, Integer.parseInt(cameraId));
    }

    /**
     * Seconds of video the profile records into maximumFileSize bytes; 0 without a profile or a
     * size limit.
     */
    public static double calculateApproximateVideoDuration(CamcorderProfile camcorderProfile, long maximumFileSize) {
        if (camcorderProfile == null || maximumFileSize <= 0) {
            return 0;
        }
        long bitsPerSecond = (long) camcorderProfile.videoBitRate + camcorderProfile.audioBitRate;
        return bitsPerSecond > 0 ? maximumFileSize * 8.0 / bitsPerSecond : 0;
    }

    private static int toCamcorderQuality(int mediaQuality) {
        switch (mediaQuality) {
            case 11:
                return CamcorderProfile.QUALITY_480P;
            case 12:
                return CamcorderProfile.QUALITY_720P;
            case 13:
                return CamcorderProfile.QUALITY_1080P;
            case 15:
                return CamcorderProfile.QUALITY_LOW;
            default:
                return CamcorderProfile.QUALITY_HIGH;
        }
    }
}
