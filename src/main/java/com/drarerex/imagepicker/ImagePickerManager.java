package com.drarerex.imagepicker;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Picks an image from the gallery. The picked image's URI comes back in the result data.
 */
public class ImagePickerManager extends PickerManager {

    public ImagePickerManager(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected void openPicker() {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        pickLauncher.launch(intent);
    }
}
