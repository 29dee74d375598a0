// Stand-in for Sandrios camera's Camera2ControllerAPI24: the camera2 controller, with camera "0"
// selected and no device behind it.
package com.sandrios.sandriosCamera.internal.controller.impl;

import com.sandrios.sandriosCamera.internal.configuration.ConfigurationProvider;
import com.sandrios.sandriosCamera.internal.controller.CameraController;
import com.sandrios.sandriosCamera.internal.controller.view.CameraView;
import com.sandrios.sandriosCamera.internal.manager.CameraManager;

public class Camera2ControllerAPI24 implements CameraController<String> {

    private final CameraManager cameraManager = new CameraManager();

    public Camera2ControllerAPI24(CameraView cameraView, ConfigurationProvider configurationProvider) {
    }

    @Override
    public String getCurrentCameraId() {
        return "0";
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }
}
