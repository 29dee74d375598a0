/*
 * Hosts a WebView inside a toolbar fragment, shows the page at a configured address, and closes
 * itself when that address turns out blank. WebBuilder copies its settings onto a new fragment. If
 * loadOnCreate is set, onViewCreated then resolves the address asynchronously through
 * OpenUriProvider and hands the result to loadUrl, which sets up the WebView and its client. The
 * client's callbacks move the state layout between network-error, content and empty-error states.
 * The shared closed flag stops late loads once showRequestSuccess or onBackPressed has closed the
 * fragment, and both of those end in removeWebViewFragment, which tears down the WebView along
 * with its cookies and cache.
 */
package com.drarerex.frame.view.helper;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drarerex.frame.R;
import com.drarerex.frame.databinding.FragmentWebViewBinding;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.LollipopFixWebView;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

import java.util.List;

public class WebViewFragment<V extends BaseToolbarFragmentView, P extends BaseToolbarFragmentPresenter<V>>
        extends BaseToolbarFragment<FragmentWebViewBinding, V, P> {
    /**
     * Colour resource set as the WebView background on each non-blank loadUrl; transparent unless
     * changed.
     */
    @ColorRes
    private int backgroundColorRes = android.R.color.transparent;
    /**
     * Address passed to resolveAndLoad on view creation and on retry; the WebView loads the
     * resolved result, not this string.
     */
    private String url = "";
    @MenuRes
    private int menuRes = -1;
    @DrawableRes
    private int navigationIconRes = R.drawable.b;
    private MenuItem.OnMenuItemClickListener menuItemClickListener;
    /**
     * When true, onPageFinished copies the page title into the toolbar.
     */
    private boolean titleFromPage = true;
    /**
     * When false, onViewCreated starts no load, and only onRetry resolves and loads the address.
     */
    private boolean loadOnCreate = true;
    /**
     * True until the first onPageFinished; every later finish attaches the key listener to the
     * WebView again.
     */
    private boolean firstPageLoad = true;
    private OverrideUrlListener overrideUrlListener;
    /**
     * Set when the fragment is closing. loadUrl checks it first and returns without touching the
     * WebView, and nothing in this class sets it back to false.
     */
    protected boolean closed;

    /**
     * Holds the same defaults as the fragment, so a setting the builder never changes stays at the
     * fragment's own default; build2 transfers all eight fields.
     */
    public static abstract class WebBuilder<BuilderType extends WebBuilder, BaseFragmentType extends WebViewFragment>
            extends BaseFragment.CoreBuilder<BuilderType, BaseFragmentType> {
        @ColorRes
        private int backgroundColorRes = android.R.color.transparent;
        private String url = "";
        @MenuRes
        private int menuRes = -1;
        @DrawableRes
        private int navigationIconRes = R.drawable.b;
        private MenuItem.OnMenuItemClickListener menuItemClickListener;
        private boolean titleFromPage = true;
        private boolean loadOnCreate = true;
        private OverrideUrlListener overrideUrlListener;

        @SuppressWarnings({"unchecked", "unused"})
        @Override
        public BaseFragmentType build2() {
            // The base builder creates the fragment, and each setting below is written through the
            // fragment's protected setters before it is returned.
            WebViewFragment fragment = super.build2();

            fragment.setBackgroundColorRes(backgroundColorRes);
            fragment.setOverrideUrlListener(overrideUrlListener);
            fragment.setUrl(url);
            fragment.setMenuRes(menuRes);
            fragment.setMenuItemClickListener(menuItemClickListener);
            fragment.setNavigationIconRes(navigationIconRes);
            fragment.setTitleFromPage(titleFromPage);
            fragment.setLoadOnCreate(loadOnCreate);

            return (BaseFragmentType) fragment;
        }


    }

    @Override
    protected MultiStateFrameLayout createMultiStateLayout() {
        return binding.stateLayout;
    }

    @Override
    public FragmentWebViewBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean rootView) {
        return FragmentWebViewBinding.inflate(inflater,container,rootView);
    }

    @Override
    protected V getPresenterView() {
        return null;
    }

    @Override
    protected P createPresenter() {
        return null;
    }


    /**
     * Called with the resolved address. A blank address means there is nothing to show, so
     * showRequestSuccess closes the fragment. Otherwise the method focuses the WebView, starts the
     * load, installs a chrome client, turns on JavaScript and DOM storage, and sets the client
     * below, whose callbacks then pick the visible state.
     */
    public void loadUrl(String url) {
        Logger.debug(tag, "loadUrl() called with: url = [" + url + "]");

        if (!closed) {
            LollipopFixWebView webView = binding.webView;
            if (TextUtilsFrame.hasVisibleText(url)) {

                webView.requestFocus(View.FOCUS_DOWN);
                webView.loadUrl(url);
                webView.setWebChromeClient(new WebChromeClient());
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onLoadResource(WebView view, String url) {
                        Logger.debug(tag, "onLoadResource() called with: view = [" + view + "], url = [" + url + "]");
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        Logger.debug(tag, "onPageFinished() called with: view = [" + view + "], url = [" + url + "]");
                        if (titleFromPage) {
                            String title = view.getTitle();

                            if (TextUtilsFrame.hasVisibleText(title)) {
                                String toolBarTitle;
                                // A title longer than 32 characters keeps its first 31 characters
                                // and gains "...". A 40-character title becomes 34 characters,
                                // while a title of exactly 32 is shown whole.
                                if (title.length() > 32) {
                                    toolBarTitle = title.substring(0, 31) + "...";
                                } else {
                                    toolBarTitle = title;
                                }
                                setToolbarTitle2(toolBarTitle);
                            }
                        }

                        // On the first finished page this only clears the flag, because
                        // onViewCreated already attached the listener. Later finishes attach it
                        // again, which also requests focus so the back key keeps reaching the
                        // WebView.
                        if (!firstPageLoad) {
                            attachKeyListener(view);
                        } else {
                            firstPageLoad = false;
                        }

                        // Network availability, not the page result, picks the state: content with
                        // a connection, the empty-error state without one.
                        if (NetworkUtil.isInternetAvailable()) {
                            showContent();
                        } else {
                            showEmptyError();
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        // Errors only reach onErrorReceived, which by default just logs them and
                        // leaves the state layout as it is; subclasses can override it to react.
                        onErrorReceived(view, request, error);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        Logger.debug(tag, "shouldOverrideUrlLoading() called with: view = [" + view + "], request = [" + request + "]");
                        String url = request.getUrl().toString();
                        // A listener returning true stops the WebView from loading the url itself,
                        // so no page finishes and the state shown is kept.
                        if (overrideUrlListener != null && overrideUrlListener.onOverrideUrl(view, url)) {
                            return true;
                        }
                        // A navigation the WebView loads itself first switches to the
                        // network-error state. onPageFinished switches back to content when a
                        // connection is available.
                        showNetworkError();
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                });

                webView.setBackgroundColor(ResourceHelper.getColor(backgroundColorRes));
            } else {
                showRequestSuccess();
            }
        }
    }

    protected void onErrorReceived(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger.debug(tag, "onErrorReceived() called with: view = [" + view + "], request = [" + request + "], error = [" + error.toString() + "]");
    }

    /**
     * Makes the view focusable in touch mode and gives it focus so it receives key events. Only
     * the back key's release is handled, through onBackPressed, whose true result consumes it.
     * Other keys and the back key's press return false, so the view handles them as usual.
     */
    protected void attachKeyListener(View v) {
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Logger.debug(tag, "onKey() called with: v = [" + v + "], keyCode = [" + keyCode + "], event = [" + event + "]");
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (onBackPressed()) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }


    @Override
    public void showRequestSuccess() {
        super.showRequestSuccess();

        // closed is set before removal, so a resolved address that arrives after this point loads
        // nothing.
        closed = true;
        removeWebViewFragment();
    }

    /**
     * A failure in finishScreen is logged and does not stop the WebView teardown that follows.
     */
    protected void removeWebViewFragment() {
        try {
            finishScreen();
        } catch (Exception ex) {
            Logger.errorWithThrowable(tag, "removeWebViewFragment: ", ex);
        }

        destroyWebView();
    }

    /**
     * CookieManager.getInstance is the process-wide cookie store, so removing all cookies affects
     * every WebView in the app, not only this one. flush writes the removal to storage, and
     * clearCache(true) also deletes the disk cache files.
     */
    private void clearWebData() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        WebView webView = binding.webView;
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.clearSslPreferences();
        webView.loadUrl("");
    }

    private void destroyWebView() {
        try {
            LollipopFixWebView webView = binding.webView;
            clearWebData();
            // The WebView is detached from its parent before destroy is called.
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception ex) {
            // Any exception from clearing or destroying is logged here and never reaches
            // removeWebViewFragment or onDestroyView.
            Logger.errorWithThrowable(tag, "destroyWebView: ", ex);
        }
    }

    protected void setBackgroundColorRes(@ColorRes int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
    }

    protected void setLoadOnCreate(boolean loadOnCreate) {
        this.loadOnCreate = loadOnCreate;
    }

    protected void setMenuRes(@MenuRes int menuRes) {
        this.menuRes = menuRes;
    }

    protected void setNavigationIconRes(@DrawableRes int navigationIconRes) {
        this.navigationIconRes = navigationIconRes;
    }

    protected void setMenuItemClickListener(MenuItem.OnMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    protected void setTitleFromPage(boolean titleFromPage) {
        this.titleFromPage = titleFromPage;
    }

    protected void setOverrideUrlListener(OverrideUrlListener overrideUrlListener) {
        this.overrideUrlListener = overrideUrlListener;
    }

    protected void setUrl(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected List<VariableHolder> collectVariables() {
        List<VariableHolder> list = super.collectVariables();

        list.add(new VariableHolder(backgroundColorRes, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object value) {
                backgroundColorRes = (Integer) value;
            }
        }));

        list.add(new VariableHolder(url, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object value) {
                url = (String) value;
            }
        }));

        list.add(new VariableHolder(navigationIconRes, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object value) {
                navigationIconRes = (Integer) value;
            }
        }));

        list.add(new VariableHolder(titleFromPage, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object value) {
                titleFromPage = (Boolean) value;
            }
        }));

        list.add(new VariableHolder(loadOnCreate, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object value) {
                loadOnCreate = (Boolean) value;
            }
        }));

        return list;
    }

    /**
     * Stepping back in history keeps the fragment open. Otherwise closed is set first, so a pending
     * resolveAndLoad result is ignored. Always returns true: it tries history back, then the
     * parent's handling, then closing the fragment.
     */
    @Override
    public synchronized boolean onBackPressed() {
        Logger.debug(tag, "onBackPressed() called");
        WebView webView = binding.webView;
        if (webView.canGoBack()) {
            // The network-error state stays up until onPageFinished for the previous page switches
            // it back to content or to empty-error.
            showNetworkError();
            webView.goBack();

            return true;
        }
        closed = true;
        // If the parent handles back itself, the fragment stays. Otherwise removeWebViewFragment
        // finishes the screen and destroys the WebView.
        if (!super.onBackPressed()) {
            removeWebViewFragment();
        }

        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is torn down together with the view, after the base class has done its own
        // handling.
        destroyWebView();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns the result of the listener given through the builder unchanged.
        return menuItemClickListener.onMenuItemClick(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached before any page loads, so the back key works from the start.
        attachKeyListener(binding.webView);

        if (loadOnCreate) {
            resolveAndLoad(url);
        }
    }

    /**
     * The toolbar of this layout is the included one (id y), not a view with id toolbar.
     */
    @Override
    protected Toolbar findToolbar(View view) {
        return binding.toolbarBinding.toolbar;
    }

    @DrawableRes
    @Override
    protected int getNavigationIconRes() {
        // Each call also sets the toolbar's navigation content description from a string resource.
        toolbar.setNavigationContentDescription(R.string.a);
        return navigationIconRes;
    }

    @MenuRes
    @Override
    protected int getMenuRes() {
        return menuRes;
    }

    @Override
    protected String getTitle() {
        // The toolbar starts with no title; onPageFinished may set one from the page when
        // titleFromPage is true.
        return "";
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // The network-error state is shown while the address is resolved again, and onPageFinished
        // later switches it to content or empty-error.
        showNetworkError();
        resolveAndLoad(url);
    }

    private void resolveAndLoad(String url) {
        // The callback passes the resolved Uri to loadUrl as a string, so loadUrl's closed check
        // decides whether a late result is used.
        OpenUriProvider.resolveContentAsync(getBaseActivity2(), url, new OnAsyncSetter<Uri>() {
            @Override
            public void onValue(Uri target) {
                loadUrl(target.toString());
            }
        });
    }

    /**
     * Asked in shouldOverrideUrlLoading about each navigation request's url; when no listener is
     * set, every navigation goes ahead.
     */
    public interface OverrideUrlListener {
        boolean onOverrideUrl(WebView view, String url);
    }
}
