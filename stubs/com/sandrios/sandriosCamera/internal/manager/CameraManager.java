// Stand-in for Sandrios camera's CameraManager: the camera device. There is no device here, so it
// offers no picture sizes.
package com.sandrios.sandriosCamera.internal.manager;

import com.sandrios.sandriosCamera.internal.utils.Size;

public class CameraManager {

    /**
     * The picture size the camera would use for a CameraHelper quality code; null without a
     * camera.
     */
    public Size getPhotoSizeForQuality(int mediaQuality) {
        return null;
    }
}
