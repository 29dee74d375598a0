// Stand-in for Sandrios camera's CameraController: the camera a screen uses, identified by the
// camera API's own id type.
package com.sandrios.sandriosCamera.internal.controller;

import com.sandrios.sandriosCamera.internal.manager.CameraManager;

public interface CameraController<CameraId> {

    CameraId getCurrentCameraId();

    CameraManager getCameraManager();
}
