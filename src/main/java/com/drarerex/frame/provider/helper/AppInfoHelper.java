/*
 * Static accessors for app-wide values: a boolean resource flag, the installed version name and
 * the saved language code.
 */
package com.drarerex.frame.provider.helper;

import android.content.pm.PackageManager;

import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.manager.LocaleManager;

public class AppInfoHelper {

    public static boolean isEnabledFlag() {
        return ResourceHelper.getBoolean2(R.bool.enabled_flag);
    }

    public static String getVersionName() {
        String versionName;
        try {
            versionName = ResourceHelper.getContext()
                    .getPackageManager()
                    .getPackageInfo(ResourceHelper.getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Fixed fallback returned when the package manager cannot find the app's own package.
            versionName = "41.1.0";
        }
        return versionName;
    }

    public static String getLanguageCode() {
        // Reads the language that LocaleManager stored for the application instance.
        return LocaleManager.getSavedLanguage(FrameApp.getInstance());
    }
}
