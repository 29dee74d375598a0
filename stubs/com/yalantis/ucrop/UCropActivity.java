// Stand-in for uCrop's UCropActivity: the crop screen without a screen. It copies the input image
// to the output Uri unchanged and finishes with RESULT_OK and the output Uri, or with
// RESULT_CANCELED when the copy fails. Needs an <activity> entry in the app manifest.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    private static final String TAG = "UCropActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The whole image is read before the output is opened: the output may be the input's
        // own file (the picker names its files to the second), as uCrop reads its bitmap first.
        try (InputStream in = getContentResolver().openInputStream(input)) {
            byte[] image = in.readAllBytes();
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                out.write(image);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "copy failed", e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
