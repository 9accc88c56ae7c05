// A stand-in for the YouTube Android Player API's YouTubeBaseActivity (com.google.android.youtube.player),
// which can't be had here: the Activity a YouTubePlayerView must live in. As the real one does, it
// pauses its players when it stops and releases them when it is destroyed.
package com.google.android.youtube.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class YouTubeBaseActivity extends Activity {
    final List<YouTubePlayerView> playerViews = new ArrayList<>();

    @Override
    protected void onStop() {
        for (YouTubePlayerView view : playerViews) {
            view.pausePlayer();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        for (YouTubePlayerView view : playerViews) {
            view.releasePlayer();
        }
        super.onDestroy();
    }
}
