/*
 * Shows one image full screen in a pinch-zoomable PhotoView. The Builder writes an image URL, a
 * drawable id and a close-button flag into the launch Intent under fixed keys. initExtras2 reads
 * them back into fields, and onRestoreState uses those fields to choose the image source and wire
 * the tap and close handlers. The keys in configureIntent and initExtras2 must stay identical.
 */
package com.drarerex.frame.view.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.drarerex.frame.databinding.ActivityImageZoomBinding;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.activity.BaseActivityPresenter;
import com.drarerex.frame.view.activity.BaseActivityView;

public class ImageZoomActivity<V extends BaseActivityView, P extends BaseActivityPresenter<V>>
        extends BaseActivity<ActivityImageZoomBinding, V, P> {
    private String imageUrl;
    /**
     * A value of -1 means no drawable was given, so the URL is loaded instead.
     */
    @DrawableRes
    private int imageResId = -1;
    private boolean showCloseButton;

    @Override
    public ActivityImageZoomBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityImageZoomBinding.inflate(layoutInflater);
    }

    // Whether a tap on the image closes the screen.
    protected boolean shouldFinishOnTap() {
        // Subclasses can override this to return false, which keeps the screen open when the image
        // is tapped.
        return true;
    }

    @Override
    protected V createView() {
        return null;
    }

    @Override
    protected void initExtras2(@NonNull Bundle extras) {
        super.initExtras2(extras);
        // Missing keys fall back to an empty URL, -1 for no drawable and a hidden close button. A
        // null URL from the Builder also comes back as the empty string.
        imageUrl = extras.getString("imageUrl", "");
        imageResId = extras.getInt("imageResId", -1);
        showCloseButton = extras.getBoolean("showCloseButton", false);
    }

    @Override
    protected P createPresenter() {
        return null;
    }

    @Override
    protected void onRestoreState(@Nullable Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        PhotoView photoView = binding.photoView;
        ImageView closeImageView = binding.imageView;
        // A drawable id takes priority over the URL. With both set, the drawable is shown; with
        // -1, the URL goes to Glide even when it is empty.
        if (imageResId != -1) {
            photoView.setImageResource(imageResId);
        } else {
            GlideProvider.loadUrlDefault(this, imageUrl, photoView);
        }
        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                Logger.debug(tag, "onViewTap() called with: view = [" + view + "], x = [" + x + "], y = [" + y + "]");
                // The check runs on every tap, so a subclass override applies without registering
                // the listener again.
                if (shouldFinishOnTap())
                    finish();
            }
        });
        if (showCloseButton) {
            binding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishSelf();
                }
            });
            closeImageView.setVisibility(View.VISIBLE);
        } else {
            closeImageView.setVisibility(View.GONE);
            // Clearing the listener means a hidden button keeps no click handler from an earlier
            // call.
            closeImageView.setOnClickListener(null);
        }
    }

    /**
     * Collects launch options for the activity. There is no setter for imageResId, so it is sent
     * as -1 and the activity loads the URL.
     */
    public static class Builder extends BaseActivity.CoreBuilder<Builder, ImageZoomActivity> {
        private String imageUrl;
        @DrawableRes
        private int imageResId = -1;
        private boolean showCloseButton;

        @Override
        protected Intent configureIntent(Intent intent) {
            intent = super.configureIntent(intent);
            // These extras are added after the base builder has configured the Intent.
            intent.putExtra("imageUrl", this.imageUrl);
            intent.putExtra("imageResId", this.imageResId);
            intent.putExtra("showCloseButton", this.showCloseButton);
            return intent;
        }

        @Override
        protected Class<ImageZoomActivity> getActivityClass() {
            return ImageZoomActivity.class;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setShowCloseButton(boolean showCloseButton) {
            this.showCloseButton = showCloseButton;
            return this;
        }
    }
}
