// Stand-in for Amazon IVS's MediaPlayer: a plain player that decodes nothing and reaches no server.
// load() takes an http(s) or file URL through BUFFERING to READY and offers a fixed quality ladder;
// play() moves to PLAYING and pause() to IDLE, the position advancing with the clock while playing.
// While playing, the stream's timed metadata arrives each second as a TextMetadataCue: the running
// time the platform's encoder puts into its live channels ({"total_milliseconds": <position>}).
// Listener callbacks run on the main thread, as with the real player.
package com.amazonaws.ivs.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

final class MediaPlayer implements Player {
    /** The renditions every loaded stream offers, highest first. */
    private static final List<Quality> QUALITY_LADDER = Arrays.asList(
            new Quality("1080p", 1920, 1080, 6000000, 30f),
            new Quality("720p", 1280, 720, 3000000, 30f),
            new Quality("480p", 852, 480, 1500000, 30f),
            new Quality("360p", 640, 360, 800000, 30f),
            new Quality("160p", 284, 160, 230000, 30f));

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Listener> listeners = new CopyOnWriteArraySet<>();
    private final Set<Quality> qualities = new LinkedHashSet<>();

    private State state = State.IDLE;
    private Uri source;
    private Quality autoMaxQuality;
    private Quality quality;
    private Quality shownQuality;
    private boolean muted;
    private boolean released;
    private long positionMillis;
    private long playingSinceMillis = -1;
    private final Runnable timedMetadata = this::sendTimedMetadata;

    @Override
    public synchronized void load(Uri uri) {
        if (released) return;
        holdPosition();
        positionMillis = 0;
        source = null;
        qualities.clear();
        quality = null;
        shownQuality = null;
        String scheme = uri == null ? null : uri.getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme) && !"file".equals(scheme)) {
            setState(State.IDLE);
            PlayerException exception = new PlayerException(ErrorType.ERROR_NOT_SUPPORTED, "Unsupported source: " + uri);
            post(() -> {
                for (Listener listener : listeners) listener.onError(exception);
            });
            return;
        }
        source = uri;
        setState(State.BUFFERING);
        qualities.addAll(QUALITY_LADDER);
        setState(State.READY);
        selectQuality();
    }

    @Override
    public synchronized void play() {
        if (released || source == null || state == State.PLAYING) return;
        playingSinceMillis = SystemClock.elapsedRealtime();
        setState(State.PLAYING);
        showQuality();
        mainHandler.removeCallbacks(timedMetadata);
        mainHandler.postDelayed(timedMetadata, 1000);
    }

    private void sendTimedMetadata() {
        TextMetadataCue cue;
        synchronized (this) {
            if (released || state != State.PLAYING) return;
            long position = getPosition();
            cue = new TextMetadataCue(position, position, "timed metadata", "{\"total_milliseconds\": " + position + "}", "");
            mainHandler.postDelayed(timedMetadata, 1000);
        }
        for (Listener listener : listeners) listener.onCue(cue);
    }

    @Override
    public synchronized void pause() {
        if (state != State.PLAYING) return;
        holdPosition();
        setState(State.IDLE);
    }

    @Override
    public synchronized void release() {
        released = true;
        holdPosition();
        source = null;
        state = State.IDLE;
        listeners.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public synchronized void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public synchronized boolean isMuted() {
        return muted;
    }

    @Override
    public synchronized Set<Quality> getQualities() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(qualities));
    }

    @Override
    public synchronized void setAutoMaxQuality(Quality quality) {
        autoMaxQuality = quality;
        selectQuality();
    }

    @Override
    public void setSurface(Surface surface) {
        // Nothing is decoded, so there is nothing to draw into the surface.
    }

    @Override
    public void setRebufferToLive(boolean rebufferToLive) {
        // This player never rebuffers.
    }

    @Override
    public synchronized long getPosition() {
        long playing = playingSinceMillis < 0 ? 0 : SystemClock.elapsedRealtime() - playingSinceMillis;
        return positionMillis + playing;
    }

    /** Nothing is buffered ahead of the playhead. */
    @Override
    public long getBufferedPosition() {
        return getPosition();
    }

    /** There is no broadcaster to lag behind. */
    @Override
    public long getLiveLatency() {
        return 0;
    }

    @Override
    public void addListener(Listener listener) {
        if (!released) listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private void setState(State newState) {
        if (state == newState) return;
        state = newState;
        post(() -> {
            for (Listener listener : listeners) listener.onStateChanged(newState);
        });
    }

    /** Folds the time played so far into the position and stops the clock. */
    private void holdPosition() {
        if (playingSinceMillis >= 0) {
            positionMillis += SystemClock.elapsedRealtime() - playingSinceMillis;
            playingSinceMillis = -1;
        }
    }

    /** Auto mode: the largest rendition of the stream that fits within the auto max quality. */
    private void selectQuality() {
        Quality selected = null;
        for (Quality candidate : qualities) {
            boolean allowed = autoMaxQuality == null
                    || candidate.getWidth() * candidate.getHeight() <= autoMaxQuality.getWidth() * autoMaxQuality.getHeight();
            if (allowed && (selected == null
                    || candidate.getWidth() * candidate.getHeight() > selected.getWidth() * selected.getHeight())) {
                selected = candidate;
            }
        }
        if (selected == null || selected.equals(quality)) return;
        Quality changed = selected;
        quality = changed;
        post(() -> {
            for (Listener listener : listeners) listener.onQualityChanged(changed);
        });
        if (state == State.PLAYING) showQuality();
    }

    /** While playing, reports the video size when the selected rendition's size is not yet shown. */
    private void showQuality() {
        Quality current = quality;
        if (current == null || current.equals(shownQuality)) return;
        boolean sizeChanged = shownQuality == null || shownQuality.getWidth() != current.getWidth()
                || shownQuality.getHeight() != current.getHeight();
        shownQuality = current;
        if (sizeChanged) {
            post(() -> {
                for (Listener listener : listeners) listener.onVideoSizeChanged(current.getWidth(), current.getHeight());
            });
        }
    }
}
