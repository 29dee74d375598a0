/*
 * Plays a single video from a Uri in a full-screen activity with hidden system bars. The Builder
 * stores the Uri under the extra key videoUri, and initExtras2 reads it back under the same key.
 * onRestoreState then creates an ExoPlayer, binds it to the player view, loads and starts the
 * item, and makes the image view finish the activity. The player is released in onDestroy, and the
 * base orientation handling is turned off.
 */
package com.drarerex.frame.view.helper

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.drarerex.frame.R
import com.drarerex.frame.databinding.ActivityFrameExoPlayerBinding
import com.drarerex.frame.provider.utils.DeprecationUtils
import com.drarerex.frame.provider.utils.WindowHelper
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleToolbarActivity

class FrameExoPlayerSimpleActivity :
    SimpleToolbarActivity<ActivityFrameExoPlayerBinding>() {
    private var player: ExoPlayer? = null
    private var videoUri = Uri.parse("")
    override fun inflateBinding(inflater: LayoutInflater): ActivityFrameExoPlayerBinding {
        return ActivityFrameExoPlayerBinding.inflate(inflater)
    }

    override fun initExtras2(extras: Bundle) {
        super.initExtras2(extras)
        // The key must match the one Builder.configureIntent writes.
        videoUri = DeprecationUtils.getParcelableCompat(extras, "videoUri", Uri::class.java)
    }

    protected override fun onPrepareViews() {
        super.onPrepareViews()
        WindowHelper.setSystemBarsHidden(getWindow(), true)
    }

    override fun shouldApplyOrientation(): Boolean {
        return false
    }

    protected override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        initPlayer(videoUri)
        binding.imageView.setOnClickListener { finishSelf() }
    }

    @Synchronized
    private fun initPlayer(videoUri: Uri) {
        player = ExoPlayer.Builder(baseActivity).build()
        if (player != null) {
            binding.playerView.setPlayer(player)
            val mediaItem: MediaItem = MediaItem.fromUri(videoUri)
            player?.setMediaItem(mediaItem)
            // prepare starts loading the media item, and play lets playback begin as soon as it is
            // ready.
            player?.prepare()
            player?.play()
        } else {
            showToastRes(R.string.v)
            finishSelf()
        }
    }

    protected override fun onDestroy() {
        super.onDestroy()
        if (player != null) {
            // Releasing frees the player's decoders and other resources.
            player?.release()
        }
    }

    class Builder() :
        BaseActivity.CoreBuilder<Builder, FrameExoPlayerSimpleActivity>() {
        private var videoUri = Uri.parse("")
        override fun configureIntent(intent: Intent): Intent {
            val newIntent: Intent = super.configureIntent(intent)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Read back by initExtras2 under the same key.
            newIntent.putExtra("videoUri", videoUri)
            return newIntent
        }

        override fun getActivityClass(): Class<FrameExoPlayerSimpleActivity> = FrameExoPlayerSimpleActivity::class.java

        fun setVideoUri(videoUri: Uri): Builder {
            this.videoUri = videoUri
            return this
        }
    }
}
