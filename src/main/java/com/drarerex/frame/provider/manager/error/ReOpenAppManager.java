/*
 * Resets state used when the app is reopened. One method clears the app cache through FileUtils
 * and returns its result; the other sets the reOpenAppCount preference to zero.
 */
package com.drarerex.frame.provider.manager.error;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.FileUtils;

public class ReOpenAppManager {

  private static final String TAG = "ReOpenAppManager";

  public synchronized static boolean cleanData2(Context context) {
    Logger.debug(TAG, "cleanData() called with: context = [" + context + "]");
    return FileUtils.clearAppCache(context);
  }

  public synchronized static void clearReOpenCount2(Context context) {
    Logger.debug(TAG, "clearReOpenCount() called with: context = [" + context + "]");
    // commit writes synchronously, so the zero is stored before the method returns; its boolean
    // result is ignored.
    PreferenceManager.getDefaultSharedPreferences(context).
        edit().putInt("reOpenAppCount", 0).commit();
  }
}
