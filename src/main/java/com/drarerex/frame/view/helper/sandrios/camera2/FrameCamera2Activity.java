/*
 * Supplies the camera screen with a Camera2 controller and with the photo and video quality
 * choices the user can pick from. Each choice is built from a quality code: photo sizes come from
 * the current controller's camera manager, and video choices come from CameraHelper profiles for
 * the current camera id. The video list also depends on the configured video duration and file
 * size.
 */
package com.drarerex.frame.view.helper.sandrios.camera2;

import android.media.CamcorderProfile;

import com.sandrios.sandriosCamera.internal.configuration.ConfigurationProvider;
import com.sandrios.sandriosCamera.internal.controller.CameraController;
import com.sandrios.sandriosCamera.internal.controller.impl.Camera2ControllerAPI24;
import com.sandrios.sandriosCamera.internal.controller.view.CameraView;
import com.sandrios.sandriosCamera.internal.ui.BaseSandriosActivity;
import com.sandrios.sandriosCamera.internal.ui.model.PhotoQualityOption;
import com.sandrios.sandriosCamera.internal.ui.model.VideoQualityOption;
import com.sandrios.sandriosCamera.internal.utils.CameraHelper;

import java.util.ArrayList;
import java.util.List;

public class FrameCamera2Activity extends BaseSandriosActivity<String> {

    @Override
    public CameraController<String> createCameraController(CameraView view, ConfigurationProvider configurationProvider) {
        // A new controller is built on each call, tied to the given view and configuration.
        return new Camera2ControllerAPI24(view, configurationProvider);
    }

    // The numbers are CameraHelper quality codes.
    @Override
    protected CharSequence[] getPhotoQualityOptions() {
        // Options are added in the order 13, 12, 15, and the returned array keeps that order. Each
        // size lookup goes through getCameraController(), so the controller must already exist
        // when this runs.
        List<PhotoQualityOption> photoQualityOptions = new ArrayList<>();
        photoQualityOptions.add(new PhotoQualityOption(13, getCameraController().getCameraManager().getPhotoSizeForQuality(13)));
        photoQualityOptions.add(new PhotoQualityOption(12, getCameraController().getCameraManager().getPhotoSizeForQuality(12)));
        photoQualityOptions.add(new PhotoQualityOption(15, getCameraController().getCameraManager().getPhotoSizeForQuality(15)));


        // toArray into a CharSequence array needs every option to be a CharSequence, or it throws
        // ArrayStoreException.
        return photoQualityOptions.toArray(new CharSequence[0]);
    }

    @Override
    protected CharSequence[] getVideoQualityOptions() {
        List<VideoQualityOption> videoQualityOptions = new ArrayList<>();
        // The code-10 option is added first, and only when getVideoDuration() is positive. Its third
        // argument is getVideoDuration() itself, not a factor from
        // CameraHelper.calculateApproximateVideoDuration.
        if (getVideoDuration() > 0) {
            final CamcorderProfile camcorderProfile =
                    CameraHelper.getCamcorderProfile(10, getCameraController().getCurrentCameraId());
            videoQualityOptions.add(new VideoQualityOption(10,camcorderProfile,getVideoDuration()));
        }
        final CamcorderProfile camcorderProfile =
                CameraHelper
                        .getCamcorderProfile(12,
                                getCameraController().getCurrentCameraId());

        // The factor comes from the code-12 profile and getVideoFileSize(), and it is passed as
        // the option's third argument.
        double bitrateFactor = CameraHelper.calculateApproximateVideoDuration(camcorderProfile, getVideoFileSize());

        videoQualityOptions.add(new VideoQualityOption(12, camcorderProfile, bitrateFactor));
        final CamcorderProfile q720CamcorderProfile =
                CameraHelper.getCamcorderProfile(11,
                        getCameraController().getCurrentCameraId());
        // The variable is reused here, so this value belongs to the code-11 profile only.
        bitrateFactor = CameraHelper.calculateApproximateVideoDuration(q720CamcorderProfile, getVideoFileSize());

        videoQualityOptions.add(new VideoQualityOption(11, q720CamcorderProfile, bitrateFactor));
        // The final order is the optional code-10 entry, then 12, then 11.
        return videoQualityOptions.toArray(new CharSequence[0]);
    }
}
