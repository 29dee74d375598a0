/*
 * Builds and starts an image pick-and-crop flow. The constructor chooses a gallery or camera
 * PickerManager, and the chained setters pass the colour, crop mode and listeners straight through
 * to it. start() puts the manager in a shared holder and launches TempActivity, which takes the
 * flow over from there.
 */
package com.drarerex.imagepicker;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

public class PickerBuilder {

    private final AppCompatActivity activity;
    private final int pickerType;

    private PickerManager pickerManager;
    private OnImageReceivedListener imageListener;
    private OnPermissionRefusedListener permissionListener;

    public PickerBuilder(AppCompatActivity activity, int pickerType) {
        this.activity = activity;
        this.pickerType = pickerType;
        // type 0 picks from the gallery, any other value uses the camera
        pickerManager = (pickerType == 0) ?
                new ImagePickerManager(activity) :
                new CameraPickerManager(activity);
    }

    public PickerBuilder setColor(int color) {
        pickerManager.setColor(color);
        return this;
    }

    public PickerBuilder setFreeStyleCrop(Boolean enable) {
        pickerManager.setFreeStyleCrop(enable);
        return this;
    }

    /**
     * The listener is also kept on the builder, so a manager recreated in start() can be given it
     * again.
     */
    public PickerBuilder setImageReceivedListener(OnImageReceivedListener listener) {
        this.imageListener = listener;
        pickerManager.setImageReceivedListener(listener);
        return this;
    }

    public PickerBuilder setPermissionRefusedListener(
            OnPermissionRefusedListener listener
    ) {
        this.permissionListener = listener;
        pickerManager.setPermissionRefusedListener(listener);
        return this;
    }

    /**
     * The constructor always sets pickerManager, so the rebuild branch only runs if the field has
     * become null.
     */
    public synchronized void start() {
        if (this.pickerManager == null) {
            pickerManager = (pickerType == 0) ?
                    new ImagePickerManager(activity) :
                    new CameraPickerManager(activity);
            if (this.imageListener != null) {
                pickerManager.setImageReceivedListener(imageListener);
            }
            if (this.permissionListener != null) {
                pickerManager.setPermissionRefusedListener(permissionListener);
            }
        }

        // TempActivity is started without extras. It reads the manager from this holder in
        // onCreate, so the holder must be set before startActivity.
        GlobalHolder.getInstance().setPickerManager(this.pickerManager);

        final Intent intent = new Intent(this.activity, TempActivity.class);
        this.activity.startActivity(intent);
    }

    public interface OnImageReceivedListener {
        void onImageReceived(final Uri imageUri);
    }

    public interface OnPermissionRefusedListener {
        void onPermissionRefused();
    }
}
