package com.drarerex.imagepicker;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes a photo with the camera app. The photo is written to a new file in the image cache, whose
 * URI is kept as the image URI, because the camera returns no URI in its result. The camera gets
 * the file through the app's FileProvider (authority: package name + ".file_provider").
 */
public class CameraPickerManager extends PickerManager {

    public CameraPickerManager(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected void openPicker() {
        final Uri fileUri = createImageUri();
        setImageUri(fileUri);

        final Uri outputUri = FileProvider.getUriForFile(activity,
                activity.getApplicationContext().getPackageName() + ".file_provider",
                new File(fileUri.getPath()));

        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pickLauncher.launch(intent);
    }
}
