// Stand-in for Sandrios camera's BaseSandriosActivity: the camera screen subclasses supply the
// controller and quality lists to. There is no camera device: the screen is empty, captures
// nothing and, when finished, returns RESULT_CANCELED with no Media. No capture limits are set.
package com.sandrios.sandriosCamera.internal.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.sandrios.sandriosCamera.internal.configuration.ConfigurationProvider;
import com.sandrios.sandriosCamera.internal.controller.CameraController;
import com.sandrios.sandriosCamera.internal.controller.view.CameraView;

public abstract class BaseSandriosActivity<CameraId> extends AppCompatActivity
        implements ConfigurationProvider, CameraView {

    private CameraController<CameraId> cameraController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        cameraController = createCameraController(this, this);
    }

    public abstract CameraController<CameraId> createCameraController(CameraView cameraView,
                                                                      ConfigurationProvider configurationProvider);

    protected abstract CharSequence[] getPhotoQualityOptions();

    protected abstract CharSequence[] getVideoQualityOptions();

    public CameraController<CameraId> getCameraController() {
        return cameraController;
    }

    @Override
    public int getVideoDuration() {
        return -1;
    }

    @Override
    public long getVideoFileSize() {
        return -1;
    }
}
