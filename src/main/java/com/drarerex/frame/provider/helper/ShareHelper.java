/*
 * Builds and starts intents that hand data to other apps: a calendar event editor prefilled with
 * event fields, and share choosers for a bitmap saved as a PNG or for plain text. Calendar export
 * catches any failure to start the activity and shows a no-app message through the app's
 * DialogManager snackbar, falling back to a Toast. Both share paths query the PackageManager for
 * matching activities and make one package-targeted intent per match, optionally skipping packages
 * whose name contains "facebook". They then start a chooser whose main target is the first intent
 * and whose extra entries are the rest.
 */
package com.drarerex.frame.provider.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.CalendarContract;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The helper class that provides features related sharing.
 */
public class ShareHelper {
    
    /**
     * Only static helpers, so no instances are created.
     */
    private ShareHelper() {
    }
    
    private static Intent createCalendarEventIntent(
            String title,
            String description,
            @Nullable String location,
            @Nullable String timeZone,
            long beginTime,
            long endTime,
            String invitees,
            int availability,
            boolean allDayEvent
    ) {
        // ACTION_EDIT on the Events content URI asks a calendar app to open its event editor
        // prefilled with these extras. Begin and end are epoch milliseconds as CalendarContract
        // expects, and invitees is passed as a single string under EXTRA_EMAIL.
        Intent intent =
                new Intent(Intent.ACTION_EDIT).setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.Events.TITLE, title)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                        .putExtra(CalendarContract.Events.AVAILABILITY, availability)
                        .putExtra(Intent.EXTRA_EMAIL, invitees)
                        .putExtra(CalendarContract.Events.ALL_DAY, allDayEvent);
        
        // Description, location and time zone are optional and are added only when
        // TextUtilsFrame.isNotEmpty accepts them. Location and time zone may be null.
        if (TextUtilsFrame.isNotEmpty(description)) {
            intent.putExtra(CalendarContract.Events.DESCRIPTION, description);
        }
        
        if (TextUtilsFrame.isNotEmpty(location)) {
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, location);
        }
        
        if (TextUtilsFrame.isNotEmpty(timeZone)) {
            intent.putExtra(CalendarContract.Events.EVENT_TIMEZONE, timeZone);
        }
        return intent;
    }
    
    public static void exportToCalendar(
            Activity activity,
            String title,
            String location,
            String timeZone,
            long beginTime,
            long endTime,
            String invitees,
            int availability,
            boolean allDayEvent
    ) {
        // Same as startCalendarExport but always passes an empty string as the description.
        startCalendarExport(
                activity,
                title,
                "",
                location,
                timeZone,
                beginTime,
                endTime,
                invitees,
                availability,
                allDayEvent
        );
    }
    
    public static void startCalendarExport(
            Activity activity,
            String title,
            String description,
            @Nullable String location,
            @Nullable String timeZone, 
            long beginTime,
            long endTime,
            String invitees,
            int availability,
            boolean allDayEvent
    ) {
        // Any exception from building or starting the intent ends here, including the case where
        // no installed app handles the calendar edit intent.
        try {
            activity.startActivity(
                    createCalendarEventIntent(
                            title,
                            description,
                            location,
                            timeZone,
                            beginTime,
                            endTime,
                            invitees,
                            availability,
                            allDayEvent
                    )
            );
        } catch (Exception e) {
            Logger.errorWithThrowable("ShareHelper", "exportToCalendar: ", e);
            // The resource is formatted with the word "application" and then that word is cut out
            // together with one neighbouring space. For example, a format such as "No %s app
            // found" gives "No application app found", and removing "application " leaves "No app
            // found". Every occurrence is removed, including any in the resource's own text.
            String noAppToPerformError = ResourceHelper.getFormattedString(R.string.error_no_app_to_perform, "application")
                    .replace("application ", "")
                    .replace(" application", "");
            // The snackbar is used when a DialogManager is registered; otherwise the message falls
            // back to a short Toast on the given activity.
            final DialogManager dialogManager = FrameApp.getInstance().getDialogManager();
            if (dialogManager != null) {
                dialogManager.showSnackbarMessage(noAppToPerformError);
            } else {
                Toast.makeText(activity, noAppToPerformError, Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    /**
     * The authority is the package name plus ".file_provider" and must match a FileProvider
     * declared for the app. The path must also lie under one of that provider's configured roots,
     * otherwise getUriForFile throws.
     */
    private static Uri getFileUri(Activity activity, String path) {
        File file = new File(path);
        return FileProvider.getUriForFile(activity, activity.getApplicationContext()
                .getPackageName() + ".file_provider", file);
    }
    
    private static ShareCompat.IntentBuilder createIntentBuilder(Activity activity, Uri uri) {
        // The MIME type comes from the content resolver. For a FileProvider URI it is derived from
        // the file extension, so "image.png" yields an image type.
        return ShareCompat.IntentBuilder.from(activity)
                .setType(activity.getContentResolver().getType(uri))
                .setStream(uri);
    }
    
    private static ShareCompat.IntentBuilder createIntentBuilderForFile(
            Activity activity,
            String path
    ) {
        return createIntentBuilder(activity, getFileUri(activity, path));
    }
    
    private static void shareExcludingFacebook(Activity activity, Intent intent) {
        // Passes true, so the chooser always leaves out packages containing "facebook".
        shareIntentChooser(activity, intent, true);
    }
    
    private static void shareIntentChooser(Activity activity, Intent targetIntent,
                                          boolean excludeFacebook) {
        PackageManager packageManager = activity.getPackageManager();
        List<Intent> targetShareIntents = new ArrayList<>();
        // Each match is one activity, so a package that has several matching activities
        // contributes one package-targeted copy per activity.
        List<ResolveInfo> resInfos = packageManager.queryIntentActivities(new Intent(
                targetIntent), 0);
        
        for (int i = 0; i < resInfos.size(); i++) {
            ResolveInfo resolveInfo = resInfos.get(i);
            String packageName = resolveInfo.activityInfo.packageName;
            if (excludeFacebook && packageName.contains("facebook")) {
                continue;
            }
            // Each copy keeps the original action, type, stream and text, and setPackage pins it
            // to one app so the chooser lists it as a separate entry.
            Intent targetedShareIntent = new Intent(targetIntent);
            targetedShareIntent.setPackage(packageName);
            targetShareIntents.add(targetedShareIntent);
        }
        // Nothing is shared when no app remains after filtering, because remove(0) on an empty
        // list throws IndexOutOfBoundsException. The first intent becomes the main target and the
        // rest become extra entries. The chooser title is empty.
        if (targetShareIntents.isEmpty()) {
            return;
        }
        Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                targetShareIntents.toArray(new Parcelable[]{}));
        // The flag lets the chosen app read the FileProvider content URI carried in the stream
        // extra.
        chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(chooserIntent);
    }
    
    /**
     * Allows the user to share an image.
     *
     * @param activity The Activity instance.
     * @param text     The text description of the image.
     * @param bitmap   The image to be shared.
     */
    public static void shareImageWithText(Activity activity, String text, Bitmap bitmap) {
        try {
            // Every call writes to the same cache path, images/image.png, so each share overwrites
            // the previous image. The mkdirs result is only logged; if the folder is missing,
            // opening the stream throws an IOException that is caught below.
            File cachePath = new File(activity.getCacheDir(), "images");
            if (!cachePath.exists()) {
                final boolean isCreated = cachePath.mkdirs();
                Logger.debug("ShareHelper", "shareImageWithText: isCreated: " + isCreated);
            }
            final String imagePath = cachePath + "/image.png";
            FileOutputStream stream = new FileOutputStream(imagePath);
            // PNG is lossless, so the quality value 100 has no effect. The stream is closed before
            // the URI is built so the receiving app sees the complete file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            ShareCompat.IntentBuilder intentBuilder = createIntentBuilderForFile(activity, imagePath);
            // The caption travels as the text extra next to the image stream.
            shareExcludingFacebook(activity, intentBuilder.setText(text).getIntent());
        } catch (IOException e) {
            Logger.errorWithThrowable("ShareHelper", "shareImageWithText: ", e);
        }
    }
    
    /**
     * Shares a text to any app available on the device, excluding Facebook apps
     *
     * @param context The Context instance for interacting with multiple system side modules.
     * @param text    The text to be shared.
     */
    public static void shareText(Context context, String text) {
        // Always excludes packages containing "facebook".
        shareTextWithOptions(context, text, true);
    }
    
    /**
     * Shares a text to any app available on the device.
     *
     * @param context       The Context instance for interacting with multiple system side modules.
     * @param text          The text to be shared.
     * @param excludeSocial If set to true, apps whose package name contains "facebook" are
     *                      excluded from the list of apps to which the text will be shared.
     */
    public static void shareTextWithOptions(Context context, String text, boolean excludeSocial) {
        List<Intent> targetShareIntents = new ArrayList<>();
        List<ResolveInfo> resolveInfoList;
        // This intent is used only to query which apps accept plain text; each target below gets
        // its own intent that carries the text.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        
        PackageManager packageManager = context.getPackageManager();
        resolveInfoList = packageManager.queryIntentActivities(shareIntent, 0);
        
        for (int i = 0; i < resolveInfoList.size(); i++) {
            ResolveInfo resolveInfo = resolveInfoList.get(i);
            final String packageName = resolveInfo.activityInfo.packageName;
            // The match is a case-sensitive substring test on the package name, so any package
            // containing "facebook" is skipped.
            if (excludeSocial && packageName.contains("facebook")) {
                continue;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setPackage(packageName);
            targetShareIntents.add(intent);
        }
        
        // Nothing is shared when no app remains after filtering, because remove(0) on an empty
        // list throws IndexOutOfBoundsException.
        if (targetShareIntents.isEmpty()) {
            return;
        }
        Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                targetShareIntents.toArray(new Parcelable[]{}));
        // Unlike the image path, no read-URI grant is added, because only text is passed.
        context.startActivity(chooserIntent);
    }
}
