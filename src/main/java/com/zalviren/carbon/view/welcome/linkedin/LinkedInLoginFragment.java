/*
 * Full-screen dialog that hosts the LinkedIn authorization web page and relays its result. It
 * builds one LinkedInWebViewFragment when the dialog object is constructed, adds it to its
 * container once its view exists, and forwards awaitAuthCode to it. When the web fragment reports
 * through its dismiss listener that it was removed, this dialog dismisses itself.
 */
package com.zalviren.carbon.view.welcome.linkedin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.databinding.FragmentLinkedinDialogBinding;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment;
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentPresenter;
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentView;
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment;

import io.reactivex.rxjava3.core.Single;

public class LinkedInLoginFragment extends SimpleDialogFragment<FragmentLinkedinDialogBinding, BaseDialogFragmentView, BaseDialogFragmentPresenter<BaseDialogFragmentView>> {

    /**
     * Built as a field initializer, so awaitAuthCode works even before the dialog's view is
     * created; the web fragment is not kept in the back stack.
     */
    private final LinkedInWebViewFragment webViewFragment = new LinkedInWebViewFragment.Builder()
            .setRetainState(true)
            .setKeepInBackStack(false)
            .setDismissListener(
                    new OnAsyncSetter() {
                        @Override
                        public void onDone() {
                            // Allowing state loss keeps the dismissal from throwing when the host
                            // has already saved its state.
                            dismissAllowingStateLoss();
                        }
                    }
            )
            .build2();

    /**
     * Returns the web fragment's Single; subscribe before the redirect arrives, because the result
     * travels through a publish processor that keeps no earlier value.
     */
    public Single<String> awaitAuthCode() {
        return webViewFragment.awaitAuthCode();
    }

    @Override
    public int getLoadingRes() {
        return 1;
    }

    @Override
    protected int getThemeRes() {
        // Platform black full-screen theme without a title bar, so the web page gets the whole
        // screen.
        return android.R.style.Theme_Black_NoTitleBar_Fullscreen;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Places the pre-built web fragment into container N1 when the dialog view is created.
        addFragmentToContainer(R.id.N1, webViewFragment);
    }

    @Override
    public FragmentLinkedinDialogBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, @NonNull Boolean attachToRoot) {
        return FragmentLinkedinDialogBinding.inflate(inflater, container, attachToRoot);
    }

    /**
     * Builder for the dialog; it only supplies the class to instantiate.
     */
    public static class Builder extends BaseDialogFragment.CoreBuilder<Builder, LinkedInLoginFragment> {

        @Override
        protected Class<LinkedInLoginFragment> getFragmentClass() {
            return LinkedInLoginFragment.class;
        }

    }

}
