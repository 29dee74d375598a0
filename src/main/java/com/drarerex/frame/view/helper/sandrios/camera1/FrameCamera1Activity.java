/*
 * Camera screen built on the sandrios camera base activity that drives the camera through
 * Camera1Controller and supplies its own photo and video quality choices. The base class calls
 * createCameraController with its camera view and configuration. Both option methods read that
 * controller through getCameraController, so they only work once it exists. The video options mix
 * a fixed duration with durations estimated from a file size limit.
 */
package com.drarerex.frame.view.helper.sandrios.camera1;

import android.media.CamcorderProfile;

import com.sandrios.sandriosCamera.internal.configuration.ConfigurationProvider;
import com.sandrios.sandriosCamera.internal.controller.CameraController;
import com.sandrios.sandriosCamera.internal.controller.impl.Camera1Controller;
import com.sandrios.sandriosCamera.internal.controller.view.CameraView;
import com.sandrios.sandriosCamera.internal.ui.BaseSandriosActivity;
import com.sandrios.sandriosCamera.internal.ui.model.PhotoQualityOption;
import com.sandrios.sandriosCamera.internal.ui.model.VideoQualityOption;
import com.sandrios.sandriosCamera.internal.utils.CameraHelper;

import java.util.ArrayList;
import java.util.List;

public class FrameCamera1Activity extends BaseSandriosActivity<Integer> {
    /**
     * Returns a new Camera1Controller over the given view and configuration; its Integer type
     * argument matches BaseSandriosActivity<Integer>.
     */
    @Override
    public CameraController<Integer> createCameraController(CameraView cameraView, ConfigurationProvider configurationProvider) {
        return new Camera1Controller(cameraView, configurationProvider);
    }

    /**
     * Three photo options in a fixed order. Each pairs a code with the value
     * getCameraController().getCameraManager().getPhotoSizeForQuality returns for that same code.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected CharSequence[] getPhotoQualityOptions() {
        List<PhotoQualityOption> photoQualityOptionList = new ArrayList<>();
        photoQualityOptionList.add(new PhotoQualityOption(13, getCameraController().getCameraManager().getPhotoSizeForQuality(13)));
        photoQualityOptionList.add(new PhotoQualityOption(12, getCameraController().getCameraManager().getPhotoSizeForQuality(12)));
        photoQualityOptionList.add(new PhotoQualityOption(15, getCameraController().getCameraManager().getPhotoSizeForQuality(15)));
        // The array keeps the insertion order 13, 12, 15, and stores the option objects themselves
        // as its CharSequence elements.
        return photoQualityOptionList.toArray(new CharSequence[0]);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected CharSequence[] getVideoQualityOptions() {
        // The list ends up with two or three options, in the order 10 (when present), 12, 11.
        List<VideoQualityOption> qualityOptionList = new ArrayList<>();

        // Option 10 is added only when getVideoDuration() is positive, and it takes
        // getVideoDuration() itself as its third argument instead of a
        // CameraHelper.calculateApproximateVideoDuration result.
        if (getVideoDuration() > 0) {
            qualityOptionList.add(new VideoQualityOption(10, CameraHelper.getCamcorderProfile(10, getCameraController().getCurrentCameraId()), getVideoDuration()));
        }
        // Options 12 and 11 are always present. Each gets the profile from
        // CameraHelper.getCamcorderProfile and the CameraHelper.calculateApproximateVideoDuration
        // result for that profile and getVideoFileSize().
        CamcorderProfile camcorderProfile12 = CameraHelper.getCamcorderProfile(12, getCameraController().getCurrentCameraId());
        double mb12 = CameraHelper.calculateApproximateVideoDuration(camcorderProfile12, getVideoFileSize());
        qualityOptionList.add(new VideoQualityOption(12, camcorderProfile12, mb12));

        CamcorderProfile camcorderProfile11 = CameraHelper.getCamcorderProfile(11, getCameraController().getCurrentCameraId());
        double mb11 = CameraHelper.calculateApproximateVideoDuration(camcorderProfile11, getVideoFileSize());
        qualityOptionList.add(new VideoQualityOption(11, camcorderProfile11, mb11));

        return qualityOptionList.toArray(new CharSequence[0]);
    }
}
