// Stand-in for Sandrios camera's Camera1Controller: the android.hardware.Camera controller, with
// the back camera (id 0) selected and no device behind it.
package com.sandrios.sandriosCamera.internal.controller.impl;

import com.sandrios.sandriosCamera.internal.configuration.ConfigurationProvider;
import com.sandrios.sandriosCamera.internal.controller.CameraController;
import com.sandrios.sandriosCamera.internal.controller.view.CameraView;
import com.sandrios.sandriosCamera.internal.manager.CameraManager;

public class Camera1Controller implements CameraController<Integer> {

    private final CameraManager cameraManager = new CameraManager();

    public Camera1Controller(CameraView cameraView, ConfigurationProvider configurationProvider) {
    }

    @Override
    public Integer getCurrentCameraId() {
        return 0;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }
}
