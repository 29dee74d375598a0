/*
 * Hosts the pick-and-crop flow for the PickerManager left in GlobalHolder. onCreate gives the
 * manager this activity and two result launchers, then starts the permission check. Results then
 * flow back in order: permissions to onPermissionsResult, the pick result to startCrop, and the
 * crop result to onCropResult. Any cancelled step or missing data finishes the activity.
 */
package com.drarerex.imagepicker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public class TempActivity extends AppCompatActivity {

    private final ActivityResultLauncher<Intent> pickLauncher;
    private final ActivityResultLauncher<Intent> cropLauncher;
    private PickerManager manager;

    {

        // Both launchers are registered in an instance initializer, so registration happens before
        // the activity is created, as registerForActivityResult requires.
        pickLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        this::onPickResult
                );
        cropLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        this::onCropResult
                );
    }

    private void onPickResult(@NonNull final ActivityResult result) {
        if (result.getResultCode() != RESULT_OK) {
            finish();
            return;
        }
        final Intent data = result.getData();
        if (data != null) {
            final Uri uri = data.getData();
            if (uri != null) {
                // If the result has no Uri, the manager keeps its earlier Uri. startCrop still
                // runs and finishes the activity if there is nothing to copy.
                manager.setImageUri(uri);
            }
        }

        manager.startCrop();
    }

    private void onCropResult(@NonNull final ActivityResult result) {
        if (result.getResultCode() != RESULT_OK) {
            finish();
            return;
        }

        final Intent data = result.getData();
        if (data != null) {
            manager.onCropResult(data);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.manager = GlobalHolder.getInstance().getPickerManager();
        if (manager == null) {
            finish();
            return;
        }

        // init must come before requestPermissions, because the picker may open at once and use
        // the launchers.
        manager.init(this, pickLauncher, cropLauncher);
        manager.requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            @NonNull final String[] permissions,
            @NonNull final int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 201 is the request code used by PickerManager.requestPermissions
        if (requestCode == 201) {
            manager.onPermissionsResult(grantResults);
        } else {
            finish();
        }
    }
}
