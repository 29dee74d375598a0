// Stand-in for Sandrios camera's CameraView: the screen a camera controller drives. The stand-in
// controllers show no preview, so it asks nothing of the screen.
package com.sandrios.sandriosCamera.internal.controller.view;

public interface CameraView {
}
