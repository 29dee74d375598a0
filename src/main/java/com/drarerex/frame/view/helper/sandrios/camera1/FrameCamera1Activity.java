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

/**
 * Camera activity whose controller is a Camera1Controller. Both option lists below keep the order
 * in which entries are added.
 */
public class FrameCamera1Activity extends BaseSandriosActivity<Integer> {
    @Override
    public CameraController<Integer> K4(CameraView cameraView, ConfigurationProvider configurationProvider) {
        return new Camera1Controller(cameraView, configurationProvider);
    }

    /**
     * Three photo options in a fixed order. Each pairs a code with the value L4().r().e returns
     * for that same code.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected CharSequence[] i5() {
        List<PhotoQualityOption> photoQualityOptionList = new ArrayList<>();
        photoQualityOptionList.add(new PhotoQualityOption(13, L4().r().e(13)));
        photoQualityOptionList.add(new PhotoQualityOption(12, L4().r().e(12)));
        photoQualityOptionList.add(new PhotoQualityOption(15, L4().r().e(15)));
        return photoQualityOptionList.toArray(new CharSequence[0]);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected CharSequence[] l5() {
        List<VideoQualityOption> qualityOptionList = new ArrayList<>();

        // Option 10 is added only when T() is positive, and it takes T() itself as its third
        // argument instead of a CameraHelper.a result.
        if (T() > 0) {
            qualityOptionList.add(new VideoQualityOption(10, CameraHelper.d(10, L4().b()), T()));
        }
        // Options 12 and 11 are always present. Each gets the profile from CameraHelper.d and the
        // CameraHelper.a result for that profile and n1().
        CamcorderProfile camcorderProfile12 = CameraHelper.d(12, L4().b());
        double mb12 = CameraHelper.a(camcorderProfile12, n1());
        qualityOptionList.add(new VideoQualityOption(12, camcorderProfile12, mb12));

        CamcorderProfile camcorderProfile11 = CameraHelper.d(11, L4().b());
        double mb11 = CameraHelper.a(camcorderProfile11, n1());
        qualityOptionList.add(new VideoQualityOption(11, camcorderProfile11, mb11));

        return qualityOptionList.toArray(new CharSequence[0]);
    }
}
