// A stand-in for the YouTube Android Player API's YouTubePlayerView (com.google.android.youtube.player),
// which can't be had here. A plain view that renders no video: initialize() checks the developer key,
// then, as the real view does through the YouTube app's service, reports back on the main thread:
// onInitializationFailure(SERVICE_MISSING / SERVICE_DISABLED) when the YouTube app is not installed or
// is disabled, else onInitializationSuccess with a player (StandInPlayer). The view shows the id of the
// video its player has loaded.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView videoLabel;
    private StandInPlayer player;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!(context instanceof YouTubeBaseActivity)) {
            throw new IllegalStateException(
                    "A YouTubePlayerView can only be created with an Activity which extends YouTubeBaseActivity as its context.");
        }
        ((YouTubeBaseActivity) context).playerViews.add(this);
        videoLabel = new TextView(context);
        videoLabel.setGravity(Gravity.CENTER);
        addView(videoLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) {
            throw new IllegalArgumentException("Developer key cannot be null or empty");
        }
        if (listener == null) {
            throw new NullPointerException("listener cannot be null");
        }
        mainHandler.post(() -> {
            YouTubeInitializationResult result = serviceState();
            if (result != YouTubeInitializationResult.SUCCESS) {
                listener.onInitializationFailure(this, result);
                return;
            }
            releasePlayer();
            player = new StandInPlayer(this);
            listener.onInitializationSuccess(this, player, false);
        });
    }

    private YouTubeInitializationResult serviceState() {
        try {
            ApplicationInfo info = getContext().getPackageManager()
                    .getApplicationInfo(YouTubeInitializationResult.YOUTUBE_PACKAGE, 0);
            return info.enabled ? YouTubeInitializationResult.SUCCESS : YouTubeInitializationResult.SERVICE_DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            return YouTubeInitializationResult.SERVICE_MISSING;
        }
    }

    void postEvent(Runnable event) {
        mainHandler.post(event);
    }

    void showVideo(String videoId) {
        videoLabel.setText(videoId == null ? "" : videoId);
    }

    void pausePlayer() {
        if (player != null && !player.isReleased()) {
            player.pause();
        }
    }

    void releasePlayer() {
        if (player != null && !player.isReleased()) {
            player.release();
        }
        player = null;
    }
}
