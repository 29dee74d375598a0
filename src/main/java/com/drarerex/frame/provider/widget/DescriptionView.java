/*
 * Shows a description string in one of two child views. Text containing both '<' and '>' is
 * wrapped in an HTML template and loaded into a WebView. Anything else becomes spanned text in a
 * TextView with link handling. Only the chosen child is left visible after a load. The background
 * color and the URL callback are fields read during loading or navigation, so set them before
 * calling loadDescription2.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarerex.frame.R;
import com.drarerex.frame.databinding.LayoutDescriptionViewBinding;
import com.drarerex.frame.provider.helper.FrameLinkMovementMethod;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

public class DescriptionView extends FrameLayout {
    protected final String tag = getClass().getSimpleName();
    private final LayoutDescriptionViewBinding binding;
    /**
     * Optional; when it is null, every navigation falls back to the WebView's default handling.
     */
    private OverrideWebViewUrlCallback overrideUrlCallback;
    /**
     * Holds a color resource, not a color value; it is resolved on each load and defaults to
     * transparent.
     */
    @ColorRes
    private int backgroundColor = android.R.color.transparent;

    public DescriptionView(@NonNull Context context) {
        this(context, null);
    }

    public DescriptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DescriptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DescriptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with attachToRoot true, so the layout's views become children of this
        // FrameLayout.
        binding = LayoutDescriptionViewBinding.inflate(layoutInflater, this, true);
    }

    public void loadDescription2(String description) {
        Logger.debug(tag, "loadDescription() called with: description = [" + description + "]");
        // Empty input returns early and leaves whichever child was shown before unchanged.
        if (TextUtilsFrame.isEmpty(description)) {
            Logger.debug(tag, "loadDescription() description is empty = [" + description + "]");
            return;
        }
        ViewGroup.LayoutParams llp = getLayoutParams();
        // The presence of both angle brackets anywhere is the only test for HTML, so 'a < b > c'
        // also takes the WebView branch.
        if (description.contains("<") && description.contains(">")) {
            LayoutDescriptionViewBinding binding = this.binding;
            binding.descriptionView.setVisibility(GONE);
            WebView webView = binding.webView;
            // This view's own width and height are copied onto the WebView's existing params, so a
            // fixed size on this view carries over to the web content.
            if (llp != null) {
                ViewGroup.LayoutParams wvLP = webView.getLayoutParams();
                wvLP.height = llp.height;
                wvLP.width = llp.width;
            }
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onLoadResource(WebView view, String url) {
                    Logger.debug(tag, "onLoadResource() called with: view = [" + view + "], url = [" + url + "]");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Logger.debug(tag, "onPageFinished() called with: view = [" + view + "], url = [" + url + "]");
                    // Requests a new layout once the content has loaded, so the WebView is
                    // measured again with its content.
                    webView.requestLayout();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Logger.debug(tag, "shouldOverrideUrlLoading() called with: view = [" + view + "], request = [" + request + "]");
                    if (overrideUrlCallback != null) {
                        String url = request.getUrl().toString();
                        boolean shouldOverrideUrl = overrideUrlCallback.shouldOverrideUrl(view, url);
                        // A true answer from the callback consumes the navigation; false lets the
                        // default client decide.
                        if (shouldOverrideUrl) {
                            return true;
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });
            // Each '#' that is not part of a numeric character reference or inside a style block
            // becomes the character reference &num; before the text is put into the template.
            description = description.replaceAll("(?i)(?<!&)#(?![^<]*</style)", "&num;"); //Replace hashtag
            // The escaped description is wrapped in a main-wrapper div and formatted into the
            // template together with the font file name and two empty arguments.
            String htmlDescription = ResourceHelper.getFormattedString(R.string.description_html_template, "<div id=\"main-wrapper\">" + description + "</div>", "Roboto-Regular.ttf", "", "");
            // The asset base URL makes relative references in the page resolve against the app's
            // asset folder.
            webView.loadDataWithBaseURL("file:///android_asset/", htmlDescription, "text/html; charset=utf-8", "UTF-8", null);
            webView.setBackgroundColor(ResourceHelper.getColor(backgroundColor));
            webView.setVisibility(VISIBLE);
        } else {
            LayoutDescriptionViewBinding binding = this.binding;
            View webView = binding.webView;
            TextView tvDescription = binding.descriptionView;
            webView.setVisibility(GONE);
            if (llp != null) {
                ViewGroup.LayoutParams tvLP = tvDescription.getLayoutParams();
                tvLP.height = llp.height;
                tvLP.width = llp.width;
            }
            // The string is converted to spanned text by fromHtmlWithBreaks, and the movement
            // method lets links in that text respond to taps.
            tvDescription.setMovementMethod(FrameLinkMovementMethod.getInstance());
            tvDescription.setText(TextUtilsFrame.fromHtmlWithBreaks(description));
            tvDescription.setBackgroundColor(ResourceHelper.getColor(backgroundColor));
            tvDescription.setVisibility(VISIBLE);
            tvDescription.requestLayout();
        }
    }

    /**
     * Takes effect on the next loadDescription2 call; content already shown keeps its old
     * background.
     */
    public void setDescriptionBackgroundColor(@ColorRes int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setOverrideWebViewUrlCallback(OverrideWebViewUrlCallback overrideUrlCallback) {
        this.overrideUrlCallback = overrideUrlCallback;
    }

    public interface OverrideWebViewUrlCallback {
        /**
         * Returns true to stop the WebView from loading urlToOverride itself.
         */
        boolean shouldOverrideUrl(WebView overrider, String urlToOverride);
    }

    /**
     * Replaces the WebView's params outright. A later HTML load still overwrites their width and
     * height with this view's own size whenever this view has params.
     */
    public void setWebOverviewLayoutParams(FrameLayout.LayoutParams layoutParams) {
        this.binding.webView.setLayoutParams(layoutParams);
    }
}
