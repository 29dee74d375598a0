/*
 * Opens URLs and URIs from the app in a Custom Tab, a web-view or ExoPlayer activity, a maps app,
 * or any activity that handles ACTION_VIEW. For Custom Tab launches, resolveContentAsync first
 * classifies the url on an io thread by its extension or the server's content type while a
 * progress dialog shows. Documents are wrapped in a viewer URL, videos go to openMedia, and
 * everything else reaches the caller's OnAsyncSetter, which here launches the tab. Launch failures
 * fall back from com.android.chrome to any browser, and from a custom tab or maps app to a plain
 * ACTION_VIEW, which reports its own failure with a snackbar or toast. Static helpers also build
 * query strings and check whether a URL resolves.
 */
package com.drarerex.frame.provider.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.dialog.FrameProgressDialog;
import com.drarerex.frame.view.helper.FrameExoPlayerSimpleActivity;
import com.drarerex.frame.view.helper.FrameWebViewSimpleActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class OpenUriProvider {

  public static final String TAG = "OpenUriProvider";
  /**
   * Built once per instance and reused by every openUrl call; launchCustomTab changes this
   * intent's package on each launch.
   */
  private final CustomTabsIntent customTabsIntent;
  private final Context context;
  public final static String charsetName = StandardCharsets.UTF_8.name();

  public OpenUriProvider(Context context) {
    this.context = context;
    customTabsIntent = buildIntent(createBuilder());
  }

  public static <F, S> String appendParams(String uri, LinkedHashMap<F, S> params) {
    if (params == null) {
      return uri;
    }
    StringBuilder uriWithParams = new StringBuilder(uri);
    for (Map.Entry<F, S> entry : params.entrySet()) {
      String key = encodeText(entry.getKey().toString());
      String val = encodeText(entry.getValue().toString());
      if (TextUtilsFrame.isNotEmpty(key) && TextUtilsFrame.isNotEmpty(val)) {
        if (!uriWithParams.toString().contains("?")) {
          uriWithParams.append("?").append(key).append("=").append(val);
        } else {
          uriWithParams.append("&").append(key).append("=").append(val);
        }
      }
    }
    return uriWithParams.toString();
  }

  /**
   * Returns url if some installed activity can view it; otherwise returns fallbackUrl, which is
   * not checked.
   */
  public static String chooseUrl(String url, String fallbackUrl) {
    if (canResolveUrl(url)) {
      return url;
    }
    return fallbackUrl;
  }

  /**
   * Encodes a key or value in URL-safe mode.
   *
   * @param text that needs to be encoded
   * @return utf-encoded text
   */
  public static String encodeText(@Nullable String text) {
    // Null or empty text yields an empty string, which appendParams treats as a pair to drop.
    if (TextUtilsFrame.isNotEmpty(text)) {
      try {
        return URLEncoder.encode(text, charsetName);
      } catch (UnsupportedEncodingException e) {
        Logger.errorWithThrowable(TAG, "encodeText: ", e);
        return "";
      }
    }
    return "";
  }

  private static CustomTabsIntent buildIntent(CustomTabsIntent.Builder builder) {
    CustomTabsIntent customTabsIntent = builder.build();
    // NEW_TASK lets the intent start from a non-activity context such as the application context.
    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    customTabsIntent.intent.putExtra("tint", true);
    return customTabsIntent;
  }

  private static CustomTabsIntent.Builder createBuilder() {
    return new CustomTabsIntent.Builder()
        .setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ResourceHelper.getColor(R.color.d))
            .setSecondaryToolbarColor(ResourceHelper.getColor(R.color.d))
            .build())
        .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        .setCloseButtonIcon(ResourceHelper.loadBitmap(R.drawable.b))
        .setShowTitle(true);
  }

  public static boolean canResolveUrl(String url) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    PackageManager packageManager = FrameApp.getInstance().getPackageManager();
    return packageManager.resolveActivity(intent, 0) != null;
  }

  /**
   * Classifies the url as "document", "video" or "other", first by its extension and then by the
   * content type the server reports.
   */
  private static String detectContentType(String url) throws Exception {
    Logger.debug(TAG, "openUrl: singleFromCallable called");
    String resultContentType = "other";
    // This is a substring match, so "a.docx" and "x.pdf?dl=1" both count as documents, and no
    // request is made for them.
    if (url.contains(".pdf") || url.contains(".doc") || url.contains(".xls") || url.contains(
        ".txt")) {
      resultContentType = "document";
    } else {
      if (TextUtilsFrame.isNotEmpty(url)) {
        try {
          final URL url2 = new URL(url);
          // getContentType makes the connection and reads the response header. Any failure is
          // logged, and the result stays "other".
          URLConnection connection =
              (URLConnection) FirebasePerfUrlConnection.instrument(url2.openConnection());
          final String contentType = connection.getContentType();
          if (TextUtilsFrame.isNotEmpty(contentType)) {
            // For example, "video/mp4" gives "video", while "text/html" stays "other".
            if (contentType.contains("application/pdf") || contentType.contains(
                "application/vnd.openxmlformats") || contentType.contains(".txt")) {
              resultContentType = "document";
            } else if (contentType.contains("video")) {
              resultContentType = "video";
            }
          }
        } catch (Exception e) {
          Logger.errorWithThrowable(TAG, "openUrl: ", e);
        }
      }
    }

    return resultContentType;
  }

  public static void openMedia(Context context, Uri uri) {
    final String strUrl = uri.toString();
    // Any uri whose text contains "http" is shown in a full-screen web view, with the url
    // formatted into the body text; all other uris go to the ExoPlayer activity.
    if (strUrl.contains("http")) {
      new FrameWebViewSimpleActivity.Builder().setOverrideOrientation(false).setFullScreen(true)
          .setBodyData(ResourceHelper.getFormattedString(R.string.x, strUrl))
          .setCssData(ResourceHelper.getString(R.string.w))
          .start2(context);
    } else {
      new FrameExoPlayerSimpleActivity.Builder().setVideoUri(uri).start2(context);
    }
  }

  public static void openActionView2(Context context, Uri uri) {
    Logger.debug(TAG, "openActionView() called with: context = [" + context + "], uri = [" + uri + "]");
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      intent.setData(uri);
      context.startActivity(intent);
    } catch (Throwable t) {
      Logger.errorWithThrowable(TAG, "openActionView: ", t);
      // The formatted message has the word "application" and its adjoining space removed, so the
      // text reads without naming the target.
      String message = ResourceHelper.getFormattedString(R.string.i, "application")
          .replace("application ", "").replace(" application", "");
      DialogManager dialogManager = FrameApp.getInstance().getDialogManager();
      // Shows a snackbar when the app has a dialog manager, otherwise a short toast on the given
      // context.
      if (dialogManager != null) {
        dialogManager.showSnackbarMessage(message);
      } else {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
      }
    }
  }

  public static void openUriString(Context context, String uri) {
    openActionView2(context, Uri.parse(uri));
  }

  private static void launchCustomTab(CustomTabsIntent customTabsIntent,
      Context context, Uri uri) {
    try {
      // Tries com.android.chrome first. If launching throws, the package is cleared so any browser
      // that supports the intent can open the uri. The package is set again on every call, so a
      // cleared package on the shared intent does not carry over.
      customTabsIntent.intent.setPackage("com.android.chrome");
      customTabsIntent.launchUrl(context, uri);
    } catch (Exception e) {
      Logger.errorWithThrowable(TAG, e.getMessage(), e);
      customTabsIntent.intent.setPackage(null);
      customTabsIntent.launchUrl(context, uri);
    }
  }

  /**
   * Opens a geo uri in the Google Maps app: the latitude and longitude with the query as label,
   * or only the query when a coordinate is missing. Falls back to any app that can view the uri.
   */
  public static void openGoogleMaps(Context context, @Nullable String latitude,
      @Nullable String longitude, @Nullable String query) {
    StringBuilder sb = new StringBuilder();
    // The 0,0 centre lets q carry the place. Latitude "1.5", longitude "2.5" and query "Cafe" give
    // "geo:0,0?q=1.5,2.5(Cafe)", while a missing coordinate gives "geo:0,0?q=Cafe".
    sb.append("geo:0,0?q=");
    if (latitude != null && longitude != null) {
      sb.append(latitude).append(",").append(longitude);
      if (query != null) {
        sb.append("(").append(query).append(")");
      }
    } else {
      sb.append(query);
    }
    Uri gmmIntentUri = Uri.parse(sb.toString());
    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
    mapIntent.setPackage("com.google.android.apps.maps");
    try {
      context.startActivity(mapIntent);
    } catch (Throwable t) {
      Logger.errorWithThrowable(TAG, "openGoogleMaps: ", t);
      // Without the package restriction, any app that can view the geo uri may take it, and
      // openActionView2 reports the failure if none can.
      openActionView2(context, gmmIntentUri);
    }
  }

  private static void launchAsync(Context context, CustomTabsIntent customTabsIntent, String url) {
    resolveContentAsync(context, url, new OnAsyncSetter<Uri>() {
      @Override
      public void onValue(Uri uri) {
        launchCustomTab(customTabsIntent, context, uri);
      }
    });
  }

  public static void openInCustomTab(Context context, String url) {
    // Builds a fresh intent for each call, unlike openUrl, which reuses the instance's intent.
    final CustomTabsIntent customTabsIntent = buildIntent(createBuilder());
    launchAsync(context, customTabsIntent, url);
  }

  public static void resolveContentAsync(Context context, String url,
      OnAsyncSetter<Uri> onAsyncSetter) {

    final FrameProgressDialog progressDialog =
        FrameApp.getInstance().getDialogManager().getProgressDialog();

    // Detection runs on an io thread and the callbacks on the main thread. onStart runs on the
    // subscribing thread before detection begins, so the dialog shows right away.
    Single.fromCallable(() -> detectContentType(url))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DisposableSingleObserver<String>() {
          @Override
          protected void onStart() {
            super.onStart();
            progressDialog.show();
          }

          @Override
          public void onSuccess(String resultContentType) {
            Uri contentUri = "document".equals(resultContentType) ? Uri.parse(
                "https://docs.google.com/viewerng/viewer?url=" + url) : Uri.parse(url);
            Logger.debug(TAG,
                "onSuccess() called with: resultContentType = [" + resultContentType + "] uri: " + contentUri.toString());
            progressDialog.dismiss();
            // Videos bypass onAsyncSetter, so the custom tab is not launched for them.
            if ("video".equals(resultContentType)) {
              openMedia(context, contentUri);
            } else {
              try {
                onAsyncSetter.onValue(contentUri);
              } catch (IllegalStateException e) {
                BreadcrumbHelper.logWarning(TAG, "openUrl launchUrl error", e);
                openUriString(context, url);
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            BreadcrumbHelper.logWarning(TAG, "onError: openUrl ", e);
            // On error nothing is opened; the dialog is only dismissed.
            progressDialog.dismiss();
          }
        });
  }

  public void openUrl(String url) {
    // Uses the context given to the constructor and the shared intent built there.
    launchAsync(context, customTabsIntent, url);
  }
}
