package com.drarerex.frame.provider.helper;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarerex.frame.provider.widget.OnAsyncSetter;

/**
 * Registers StartActivityForResult launchers whose results reach OnAsyncSetter.onValue. Like any
 * registerForActivityResult call, these must run before the caller is started (for example in a
 * field initializer).
 */
public class ActivityResultHelper {

    private static final String TAG = "ActivityResultHelper";

    private ActivityResultHelper() {
    }

    /**
     * Every result, whatever its code, goes to onResult. A null onResult only launches.
     */
    public static ActivityResultLauncher<Intent> registerLauncher(@NonNull ActivityResultCaller caller,
                                                                  @Nullable OnAsyncSetter<ActivityResult> onResult) {
        return registerLauncher(caller, onResult, onResult);
    }

    /**
     * RESULT_OK results go to onResultOk, all others to onResultNotOk. Either may be null.
     */
    public static ActivityResultLauncher<Intent> registerLauncher(@NonNull ActivityResultCaller caller,
                                                                  @Nullable OnAsyncSetter<ActivityResult> onResultOk,
                                                                  @Nullable OnAsyncSetter<ActivityResult> onResultNotOk) {
        return caller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Logger.debug(TAG, "onActivityResult() called with: result = [" + result + "]");
            OnAsyncSetter<ActivityResult> target = result.getResultCode() == Activity.RESULT_OK ? onResultOk : onResultNotOk;
            if (target != null) {
                target.onValue(result);
            }
        });
    }

    /**
     * Like registerLauncher(caller, onResult); the request code names the flow in the log, since
     * the result API itself keeps no request codes.
     */
    public static ActivityResultLauncher<Intent> registerLauncherForRequest(@NonNull ActivityResultCaller caller,
                                                                            int requestCode,
                                                                            @Nullable OnAsyncSetter<ActivityResult> onResult) {
        return caller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Logger.debug(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], result = [" + result + "]");
            if (onResult != null) {
                onResult.onValue(result);
            }
        });
    }
}
