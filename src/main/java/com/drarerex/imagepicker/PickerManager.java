/*
 * Base of the gallery and camera pickers. It holds the crop settings, the listeners and the picked
 * image's Uri, and it runs the steps after a pick. requestPermissions either opens the picker at
 * once or asks the hosting activity; onPermissionsResult then opens the picker or reports a
 * refusal. After a pick, startCrop copies the source into an app cache file, builds a UCrop
 * request and launches it through cropLauncher. onCropResult hands the output Uri to the listener.
 * init must first supply the host activity and its launchers, because both launches use them.
 */
package com.drarerex.imagepicker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sandrios.sandriosCamera.internal.utils.ImageHelper;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class PickerManager {

    /**
     * Used below API 33 (TIRAMISU); from API 33 on, requestPermissions uses mediaPermissions.
     */
    protected static final String[] legacyPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    protected static final String[] mediaPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES
    };

    protected final String tag = this.getClass().getSimpleName();
    private String fileNamePrefix;
    private boolean useTimestamp = true;
    private String fileSuffix = null;
    /**
     * This holds a colour resource id, not an ARGB value; startCrop resolves it with
     * ContextCompat.getColor, so setColor must also be given a resource id.
     */
    private int toolbarColor = R.color.cropToolbarColor;
    private Boolean freeStyleCrop = false;

    protected AppCompatActivity activity;
    protected ActivityResultLauncher<Intent> pickLauncher;
    protected ActivityResultLauncher<Intent> cropLauncher;

    protected PickerBuilder.OnImageReceivedListener imageListener;
    protected PickerBuilder.OnPermissionRefusedListener permissionListener;

    /**
     * Built on the first startCrop and reused by later calls, so changes to colour or crop mode
     * after that have no effect.
     */
    private UCrop cropper;
    private Uri imageUri;

    public PickerManager(AppCompatActivity activity) {
        this.activity = activity;
        fileNamePrefix = activity.getString(R.string.fileNamePrefix);
    }

    /**
     * The activity given to the constructor is replaced here by the hosting activity. Without this
     * call, cropLauncher is null when startCrop launches.
     */
    public void init(
            final AppCompatActivity activity,
            final ActivityResultLauncher<Intent> pickLauncher,
            final ActivityResultLauncher<Intent> cropLauncher
    ) {
        this.activity = activity;
        this.pickLauncher = pickLauncher;
        this.cropLauncher = cropLauncher;
    }

    public PickerManager setColor(int color) {
        this.toolbarColor = color;
        return this;
    }

    public PickerManager setFreeStyleCrop(Boolean enable) {
        this.freeStyleCrop = enable;
        return this;
    }

    @Nullable
    private Uri copyToTemporaryFile(final Context context, @Nullable final Uri uri) {
        try {
            final Uri imageUri = createImageUri();
            if (uri == null || imageUri == null) {
                return null;
            }

            final File file = ImageHelper.getFileFromUri(imageUri);

            if (file == null) {
                return null;
            }

            // A direct copy is tried first. If it fails, the image is decoded and re-encoded as
            // JPEG at quality 100 into the same file.
            if (ImageHelper.copyImage(context, uri, imageUri, 0)) {
                return Uri.fromFile(file);
            }

            try (FileOutputStream out = new FileOutputStream(file)) {
                final Bitmap bmp =
                        BitmapFactory.decodeStream(ImageHelper.getInputStreamFromUri(context, uri));


                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }

            return Uri.fromFile(file);
        } catch (Exception e) {
            Log.e(this.tag, "copyToTemporaryBitmap: ", e);
        }

        return null;
    }

    private boolean hasReadStoragePermission() {
        return ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasWriteStoragePermission() {
        return ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The name has the form prefix_yyyyMMdd_HHmmss.jpg. Because it only goes down to the second,
     * two calls within the same second give the same Uri.
     */
    protected Uri createImageUri() {
        File imageCacheDir = new File(activity.getCacheDir(), "images");
        String fileName = fileNamePrefix
                + (useTimestamp ? "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
                .format(new Date(System.currentTimeMillis())) : "")
                + ".jpg";

        File imageFile = new File(imageCacheDir, fileName);

        final File parent = imageFile.getParentFile();
        // The images directory under the cache dir is created on first use; the mkdirs result is
        // only logged.
        if (parent != null && !parent.exists()) {
            final boolean isCreated = parent.mkdirs();
            Log.d(this.tag, "getImageFile: is created: " + isCreated);
        }

        return Uri.fromFile(imageFile);
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void startCrop() {
        if (cropper == null) {
            final Uri imageUri = copyToTemporaryFile(activity, this.imageUri);
            if (imageUri == null) {
                activity.finish();
                return;
            }

            Uri cropUri = createImageUri();
            // The crop target and the copied source can get the same name in the same second.
            // Adding "crop_" to the target keeps the crop from writing over its own input.
            if (cropUri.equals(imageUri)) {
                final File cropFile = new File(cropUri.getPath());
                cropUri = Uri.fromFile(new File(cropFile.getParentFile(), "crop_" + cropFile.getName()));
            }
            cropper = UCrop.of(imageUri, cropUri);
            cropper = cropper.useSourceImageAspectRatio();
            UCrop.Options options = new UCrop.Options();

            if (freeStyleCrop) {
                options.setFreeStyleCropEnabled(true);
            } else {
                options.setFreeStyleCropEnabled(false);
                // Without free-style crop, a single 1:1 ratio is set as the only preset, at index
                // 0.
                options.setAspectRatioOptions(0, new AspectRatio("1:1", 1f, 1f));
            }
            options.setToolbarColor(ContextCompat.getColor(activity, toolbarColor));
            options.setStatusBarColor(ContextCompat.getColor(activity, toolbarColor));
            options.setActiveControlsWidgetColor(ContextCompat.getColor(activity, toolbarColor));
            cropper = cropper.withOptions(options);
        }

        // A missing storage permission is only logged, and the crop is still launched.
        if (!hasReadStoragePermission() || !hasWriteStoragePermission()) {
            Log.e(this.tag, "startCropActivity: no read or write permission");
        }

        cropLauncher.launch(this.cropper.getIntent(this.activity));
    }

    public Uri getImageUri() {
        return this.imageUri;
    }

    /**
     * The listener gets whatever UCrop.getOutput returns, and the host activity is finished either
     * way.
     */
    public void onCropResult(Intent data) {
        final Uri croppedFileUri = UCrop.getOutput(data);
        if (imageListener != null) {
            imageListener.onImageReceived(croppedFileUri);
        }
        this.activity.finish();
    }

    public PickerManager setImageReceivedListener(PickerBuilder.OnImageReceivedListener listener) {
        this.imageListener = listener;
        return this;
    }

    public PickerManager setPermissionRefusedListener(
            PickerBuilder.OnPermissionRefusedListener listener
    ) {
        this.permissionListener = listener;
        return this;
    }

    protected abstract void openPicker();

    /**
     * A null array counts as refused. An empty array counts as granted, because the loop never
     * clears fine.
     */
    public void onPermissionsResult(int[] grantResults) {
        boolean fine = grantResults != null;

        if (fine) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    fine = false;
                    break;
                }
            }
        }

        if (fine) {
            openPicker();
        } else {
            if (permissionListener != null) {
                permissionListener.onPermissionRefused();
            }
            this.activity.finish();
        }
    }

    public void requestPermissions() {
        final String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                mediaPermissions : legacyPermissions;

        boolean fine = true;

        for (String permission : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this.activity, permission)) {
                fine = false;
                break;
            }
        }

        if (fine) {
            openPicker();
        } else {
            // Request code 201 must match the check in TempActivity.onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this.activity, permissions, 201);
        }
    }
}
