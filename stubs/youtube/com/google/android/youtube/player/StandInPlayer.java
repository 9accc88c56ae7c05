// Part of the YouTube Android Player API stand-in (com.google.android.youtube.player), which can't be
// had here: the player YouTubePlayerView hands out. It keeps the player's state (video, playing,
// fullscreen and its control flags) and reports loading as the real player does, on the main thread:
// onLoading, onLoaded(videoId), then onVideoStarted, since loadVideo plays at once. No video is decoded,
// so a video never ends by itself.
package com.google.android.youtube.player;

final class StandInPlayer implements YouTubePlayer {
    private final YouTubePlayerView view;
    private PlayerStateChangeListener stateListener;
    private String videoId;
    private boolean playing;
    private boolean fullscreen;
    private int fullscreenControlFlags = FULLSCREEN_FLAG_CONTROL_ORIENTATION | FULLSCREEN_FLAG_CONTROL_SYSTEM_UI;
    private boolean released;

    StandInPlayer(YouTubePlayerView view) {
        this.view = view;
    }

    private void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("This YouTubePlayer has been released");
        }
    }

    @Override
    public void loadVideo(String videoId, int timeMillis) {
        checkNotReleased();
        this.videoId = videoId;
        playing = true;
        view.showVideo(videoId);
        view.postEvent(() -> {
            PlayerStateChangeListener listener = stateListener;
            if (released || listener == null || !java.util.Objects.equals(videoId, this.videoId)) {
                return;
            }
            listener.onLoading();
            listener.onLoaded(videoId);
            if (playing) {
                listener.onVideoStarted();
            }
        });
    }

    @Override
    public void play() {
        checkNotReleased();
        if (videoId != null) {
            playing = true;
        }
    }

    @Override
    public void pause() {
        checkNotReleased();
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        checkNotReleased();
        return playing;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        checkNotReleased();
        this.fullscreen = fullscreen;
    }

    @Override
    public void setFullscreenControlFlags(int controlFlags) {
        checkNotReleased();
        fullscreenControlFlags = controlFlags;
    }

    @Override
    public int getFullscreenControlFlags() {
        checkNotReleased();
        return fullscreenControlFlags;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        checkNotReleased();
        stateListener = listener;
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        released = true;
        playing = false;
        stateListener = null;
        view.showVideo(null);
    }

    boolean isReleased() {
        return released;
    }
}
