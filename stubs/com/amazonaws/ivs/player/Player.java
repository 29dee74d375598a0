// Stand-in for Amazon IVS's Player: the playback interface, its states and its listener.
package com.amazonaws.ivs.player;

import android.net.Uri;
import android.view.Surface;

import java.util.Set;

public interface Player {

    void load(Uri uri);

    void play();

    void pause();

    void release();

    void setMuted(boolean muted);

    boolean isMuted();

    Set<Quality> getQualities();

    void setAutoMaxQuality(Quality quality);

    void setSurface(Surface surface);

    void setRebufferToLive(boolean rebufferToLive);

    long getPosition();

    long getBufferedPosition();

    long getLiveLatency();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    enum State {
        IDLE,
        READY,
        BUFFERING,
        PLAYING,
        ENDED
    }

    abstract class Listener {
        public abstract void onStateChanged(State state);

        public abstract void onError(PlayerException exception);

        public abstract void onCue(Cue cue);

        public abstract void onDurationChanged(long duration);

        public abstract void onQualityChanged(Quality quality);

        public abstract void onRebuffering();

        public abstract void onSeekCompleted(long time);

        public abstract void onVideoSizeChanged(int width, int height);

        public void onAnalyticsEvent(String name, String properties) {
        }
    }
}
