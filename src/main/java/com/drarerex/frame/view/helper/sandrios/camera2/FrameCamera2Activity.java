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

/**
 * Camera activity that supplies a Camera2ControllerAPI24 and the photo and video quality lists
 * offered to the user.
 */
public class FrameCamera2Activity extends BaseSandriosActivity<String> {

    @Override
    public CameraController<String> K4(CameraView view, ConfigurationProvider configurationProvider) {
        return new Camera2ControllerAPI24(view, configurationProvider);
    }

    // The numbers are CameraHelper quality codes.
    @Override
    protected CharSequence[] i5() {
        List<PhotoQualityOption> photoQualityOptions = new ArrayList<>();
        photoQualityOptions.add(new PhotoQualityOption(13, L4().r().e(13)));
        photoQualityOptions.add(new PhotoQualityOption(12, L4().r().e(12)));
        photoQualityOptions.add(new PhotoQualityOption(15, L4().r().e(15)));


        // Each PhotoQualityOption must be a CharSequence, or toArray throws ArrayStoreException.
        return photoQualityOptions.toArray(new CharSequence[0]);
    }

    @Override
    protected CharSequence[] l5() {
        List<VideoQualityOption> videoQualityOptions = new ArrayList<>();
        // The code-10 option is added first, and only when T() is positive. Its third argument is
        // T() itself, not a factor from CameraHelper.a.
        if (T() > 0) {
            final CamcorderProfile camcorderProfile =
                    CameraHelper.f(10, L4().b());
            videoQualityOptions.add(new VideoQualityOption(10,camcorderProfile,T()));
        }
        final CamcorderProfile camcorderProfile =
                CameraHelper
                        .f(12,
                                L4().b());

        // The factor is recomputed for each profile, so each option carries the factor of its own
        // profile.
        double bitrateFactor = CameraHelper.a(camcorderProfile, n1());

        videoQualityOptions.add(new VideoQualityOption(12, camcorderProfile, bitrateFactor));
        final CamcorderProfile q720CamcorderProfile =
                CameraHelper.f(11,
                        L4().b());
        bitrateFactor = CameraHelper.a(q720CamcorderProfile, n1());

        videoQualityOptions.add(new VideoQualityOption(11, q720CamcorderProfile, bitrateFactor));
        return videoQualityOptions.toArray(new CharSequence[0]);
    }
}
