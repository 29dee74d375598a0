/*
 * Chooses, stores and applies the app's UI language. The chosen tag is stored under "appLanguage"
 * in default shared preferences. When none is saved, the system language is matched against the
 * supported keys array, with Locale.US as the fallback. The keys and display-names arrays are
 * linked by index, so lookups convert between a tag and its display name through a shared
 * position. Applying a tag builds a Locale, sets it as the JVM default and returns a context
 * configured with it; changeLocale also saves the tag and pushes the configuration into the
 * application.
 */
package com.drarerex.frame.provider.manager;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.ArrayRes;
import androidx.preference.PreferenceManager;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;

import java.util.Locale;

public class LocaleManager {

    private static final String tag = LocaleManager.class.getSimpleName();

    /**
     * Even if the device's default locale does not match
     * one of our supported languages, we should provide a default.
     */
    public static Locale getCurrentLocale(Context context) {
        return LocaleManager.parseLocale(getSavedLanguage(context));
    }

    /**
     * Returns the first supported key that languageMatches the system language code, so system
     * "en" matches key "en-US". When several keys match, array order decides.
     */
    private static String findMatchingSupportedLanguage(Context context) {
        String systemLang = getSystemLanguage(context);
        String[] supportedLanguages = context.getResources().getStringArray(getLanguageKeysResId());
        for (String supportedLang : supportedLanguages) {
            if (languageMatches(supportedLang, systemLang)) {
                return supportedLang;
            }
        }
        // Locale.US.toLanguageTag() is "en-US".
        return Locale.US.toLanguageTag();
    }

    public static String getSystemLanguage(Context context) {
        Resources resources = context.getResources();
        // Returns only the language code of the first configured locale, for example "fr" for
        // French (Canada), so the system country never takes part in matching.
        return getPrimaryLocale(resources).getLanguage();
    }

    public static String getSavedLanguage(Context context) {

        // The default argument is computed on every call, even when a language is already saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(
                "appLanguage", findMatchingSupportedLanguage(context));

    }

    public static String getSupportedLanguageAt(int position) {
        String[] keys = getLanguageKeys();
        // A position past the end falls back to the US tag instead of throwing.
        if (position < keys.length) {
            return keys[position];
        }
        return Locale.US.toLanguageTag();
    }

    public static String getLanguageTagForDisplayName(String displayName) {
        // Depends on the keys and display-names arrays being in the same order. An unknown display
        // name gives index 0 and so maps to the first key.
        int displayNameIndex = getDisplayNameIndex(displayName);
        return LocaleManager.getSupportedLanguageAt(displayNameIndex);
    }

    public static String[] getLanguageKeys() {
        int keysResId = getLanguageKeysResId();

        return ResourceHelper.getStringArray2(keysResId);
    }


    @ArrayRes
    private static int getLanguageKeysResId() {
        return R.array.language_keys;
    }


    public static String[] getLanguageDisplayNames() {
        int namesResId = getLanguageDisplayNamesResId();

        return ResourceHelper.getStringArray2(namesResId);
    }

    @ArrayRes
    private static int getLanguageDisplayNamesResId() {
        return R.array.language_display_names;
    }


    public static Locale getPrimaryLocale(Resources resources) {

        return resources.getConfiguration().getLocales().get(0);

    }

    public static Locale parseLocale(String languageTag) {
        Locale locale;
        // Only the first two parts are used, so "pt_BR" gives Locale("pt", "BR") and "de" gives
        // Locale("de").
        if (languageTag.split("[-_]").length > 1) {
            String[] langParams = languageTag.split("[-_]");
            locale = new Locale(langParams[0], langParams[1]);
        } else {
            locale = new Locale(languageTag);
        }
        return locale;
    }


    private static int indexOfInArray(String languageTag, @ArrayRes int arrayResId) {
        String[] languageTags = ResourceHelper.getStringArray2(arrayResId);
        for (int i = 0, languageTagsLength = languageTags.length; i < languageTagsLength; i++) {
            String tag = languageTags[i];
            if (tag.equals(languageTag)) {
                return i;
            }
        }
        // A missing value yields 0, which cannot be told apart from a match at the first position.
        return 0;
    }


    public static int getLanguageKeyIndex(String languageTag) {
        int tagsResId = getLanguageKeysResId();
        return indexOfInArray(languageTag, tagsResId);
    }

    public static int getDisplayNameIndex(String displayName) {
        int namesResId = getLanguageDisplayNamesResId();
        return indexOfInArray(displayName, namesResId);
    }

    public static String getDisplayName(int index) {
        String[] languages = getLanguageDisplayNames();
        // An index beyond the names array yields an empty string.
        if (index < languages.length) {
            return languages[index];
        }
        return "";
    }

    public static String getDisplayNameForKey(String languageTag) {
        int index = getLanguageKeyIndex(languageTag);
        return getDisplayName(index);
    }


    /**
     * Checks whether two language tags match; a tag without a country code
     * matches any tag of the same language with one.
     */
    private static boolean languageMatches(String lang1, String lang2) {
        // For example, "en-US" against "en" tests "en-US".matches("en[-_].+"), which is true,
        // while "en-US" against "en-GB" is compared directly and is false.
        String[] l1 = lang1.split("[-_]");
        String[] l2 = lang2.split("[-_]");
        boolean hasCountry1 = l1.length > 1;
        boolean hasCountry2 = l2.length > 1;

        if (hasCountry1 && hasCountry2) {
            return lang1.equals(lang2); // Both have country codes, compare directly.
        } else if (hasCountry1) {
            return lang1.matches(lang2 + "[-_].+"); // lang1 has a country code, lang2 doesn't.
        } else if (hasCountry2) {
            return lang2.matches(lang1 + "[-_].+"); // lang2 has a country code, lang1 doesn't.
        } else {
            return lang1.equals(lang2); // Neither has a country code, compare directly.
        }
    }


    private static void saveLanguage(Context context, String languageKey) {
        // commit writes synchronously, so the value is stored before changeLocale builds the new
        // context.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("appLanguage", languageKey).commit();
    }

    /**
     * Applies the saved or matched tag and returns a context that uses it, without touching the
     * application's resources.
     */
    public static Context applySavedLocale(Context context) {
        String savedLanguage = getSavedLanguage(context);

        return createContextForLocale(context, savedLanguage);
    }

    public static Context changeLocale(Context context, String languageKey) {

        Logger.debug(tag, "setNewLocale() called with: context = [" + context + "], languageKey = [" + languageKey + "]");

        saveLanguage(context, languageKey);

        return createLocalizedContext(context, languageKey, true);


    }

    private static Context createContextForLocale(Context context, String languageKey) {
        return createLocalizedContext(context, languageKey, false);
    }

    /**
     * Builds the locale the same way as parseLocale. Locale.setDefault changes the process-wide
     * default, which affects formatting everywhere, not only in the returned context.
     */
    private static Context createLocalizedContext(Context context, String languageKey, boolean isForce) {
        String[] langParams = languageKey.split("[-_]");
        Locale locale;
        if (langParams.length > 1) {
            locale = new Locale(langParams[0], langParams[1]);
        } else {
            locale = new Locale(languageKey);
        }
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Copies the configuration so the original resources keep theirs; layout direction follows
        // the locale, so right-to-left languages flip layouts.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        // Create the new context
        Context newContext = null;
        // Only a forced change updates the application's resources in place, so strings read
        // through the application context switch at once.
        if (isForce) {
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                Resources appResources = appContext.getResources();
                appResources.updateConfiguration(configuration, appResources.getDisplayMetrics());
            }
        }
        // The returned context carries the new configuration; the change reaches only code that
        // uses this context or the updated application resources.
        newContext = context.createConfigurationContext(configuration);
        Context appContext = newContext.getApplicationContext();
        if (appContext != null) {
            appContext.createConfigurationContext(configuration);
            // On a forced change the Application is handed the new configuration, so its
            // onConfigurationChanged handling runs.
            if (isForce && appContext instanceof Application) {
                Application app = (Application) appContext;
                app.onConfigurationChanged(configuration);
            }
        }

        return newContext;
    }

}
