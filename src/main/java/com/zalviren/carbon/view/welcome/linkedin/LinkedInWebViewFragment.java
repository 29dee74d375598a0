/*
 * Runs the browser side of an OAuth 2.0 authorization-code flow and turns the redirect into a
 * single result. onCreate clears any stored access token, creates a random state token, loads the
 * authorization URL built from it and installs the URL listener. When the page redirects to the
 * configured redirect URI, the listener checks the state and pushes either the code or an error
 * into a publish processor; page errors and a cancelled close push errors there too. awaitAuthCode
 * exposes the first outcome as a Single and removes the web view once it arrives, and removal
 * calls the dismiss listener so the host can close.
 */
package com.zalviren.carbon.view.welcome.linkedin;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.zalviren.carbon.provider.manager.linkedinv2.LinkedInAuth2InteractorImpl;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;
import com.drarerex.frame.view.helper.WebViewFragment;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.processors.PublishProcessor;

import java.util.UUID;

public class LinkedInWebViewFragment extends WebViewFragment<BaseToolbarFragmentView, BaseToolbarFragmentPresenter<BaseToolbarFragmentView>> {
    public static final String LOG_TAG = "LinkedInWebViewFragment";

    /**
     * Set only by Builder.build2; if it is null, removal skips the callback.
     */
    private OnAsyncSetter dismissListener;

    /**
     * Carries the one outcome, a code or an error, to awaitAuthCode subscribers. A publish
     * processor keeps no past value, so a subscriber that arrives after a success sees only
     * completion, which firstOrError turns into a NoSuchElementException.
     */
    private final PublishProcessor<String> resultProcessor = PublishProcessor.create();

    /** A random state for each authorization page; the redirect must bring it back. */
    private String stateToken;

    /**
     * Returns true for every URL that starts with the redirect URI, whatever the outcome, and
     * false for all other URLs.
     */
    private final OverrideUrlListener overrideUrlListener = new OverrideUrlListener() {
        @Override
        public boolean onOverrideUrl(WebView webView, String url) {
            // only the redirect back from the authorization page is handled here
            if (url.startsWith(LinkedInAuth2InteractorImpl.redirectUri)) {
                Logger.info(LOG_TAG, "");
                final Uri uri = Uri.parse(url);
                final String APIState = uri.getQueryParameter("state");
                // A null or mismatched state skips all parameter handling and falls through to the
                // mismatch error below. Example: a redirect whose state equals stateToken and
                // whose code is abc reaches onNext("abc") and then completes.
                if (APIState != null && APIState.equals(stateToken)) {
                    final String error = uri.getQueryParameter("error");
                    // An error parameter takes precedence even when a code is present too.
                    if (TextUtilsFrame.isNotEmptyString(error)) {
                        final Throwable t = new RuntimeException("Error Happens: " + error);
                        Logger.errorWithThrowable(LOG_TAG, t.getMessage(), t);
                        resultProcessor.onError(t);
                        return true;
                    }

                    // Get the authorization code.
                    final String code = uri.getQueryParameter("code");
                    // A redirect with neither an error nor a code is treated as the user refusing.
                    if (code == null) {
                        final Throwable t = new RuntimeException("The user doesn't allow authorization.");
                        Logger.info(LOG_TAG, t.getMessage());
                        resultProcessor.onError(t);
                        return true;
                    }

                    // Successfully
                    resultProcessor.onNext(code);
                    // Completing right after the code ends the stream; firstOrError has already
                    // taken the code by then.
                    resultProcessor.onComplete();
                    return true;
                }

                // Reached when the state is missing or differs, for example a token from an
                // earlier onCreate, since each onCreate makes a new one.
                final Throwable t = new RuntimeException("State token doesn't match stateToken: " + APIState);
                Logger.errorWithThrowable(LOG_TAG, t.getMessage(), t);
                resultProcessor.onError(t);
                return true;
            }

            return false;
        }
    };

    @Override
    public void showErrorState(String errorMsg) {
        super.showErrorState(errorMsg);

        // Turns a page error into a failure of awaitAuthCode as well as showing the error state.
        resultProcessor.onError(new RuntimeException(errorMsg));
    }

    @Override
    protected void removeWebViewFragment() {
        super.removeWebViewFragment();

        // closed comes from the base class; if it is set when the fragment is removed, the wait
        // fails as a cancellation.
        if (closed)
            resultProcessor.onError(new RuntimeException("User has cancelled"));

        // Tells the host once removal is done; in LinkedInLoginFragment this dismisses the dialog.
        if (dismissListener != null)
            dismissListener.onDone();
    }

    public Single<String> awaitAuthCode() {
        // Only the first event counts: a code succeeds, an error fails, and completion without a
        // code fails with NoSuchElementException.
        return resultProcessor.toObservable()
                .firstOrError()
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // Removes the web view on failure unless closed is already set; this stops
                        // removal from running again when the failure is the cancellation error
                        // that removal itself pushed.
                        if (!closed) {
                            removeWebViewFragment();
                        }
                    }
                })
                .doOnSuccess(new Consumer<String>() {
                    @Override
                    public void accept(String authCode) throws Exception {
                        // On success the web view is removed, which also fires the dismiss
                        // listener.
                        removeWebViewFragment();
                    }
                })
                ;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clear access token
        LinkedInAuth2InteractorImpl.clearAccessToken();

        // get authorization URL
        stateToken = UUID.randomUUID().toString();
        // Uses the token made just above; it must be set before the page can redirect, because the
        // listener compares the returned state against it.
        setUrl(LinkedInAuth2InteractorImpl.buildAuthorizationUrl(stateToken));
        setOverrideUrlListener(overrideUrlListener);
    }

    /**
     * Adds a dismiss listener to the web builder; the listener is held in a plain field and copied
     * onto the fragment in build2, not passed through the fragment's arguments.
     */
    public static class Builder extends WebBuilder<Builder, LinkedInWebViewFragment> {

        private OnAsyncSetter dismissListener;

        @Override
        protected Class<LinkedInWebViewFragment> getFragmentClass() {
            return LinkedInWebViewFragment.class;
        }

        @Override
        public LinkedInWebViewFragment build2() {
            LinkedInWebViewFragment fragment = super.build2();
            fragment.dismissListener = dismissListener;

            return fragment;
        }

        public Builder setDismissListener(OnAsyncSetter onDismiss) {
            this.dismissListener = onDismiss;
            return this;
        }

    }

}
