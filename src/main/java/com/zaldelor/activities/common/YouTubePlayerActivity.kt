/*
 * Plays one YouTube video whose id comes from the "youtube_id" extra, using the player view in
 * activity_you_tube_player and the key from google_api_key. onCreate starts initialization. On
 * success the player is stored and a state listener is attached; unless the player was restored,
 * the video loads from the start and plays. Fullscreen control flag 4 is added while the video
 * plays and removed when it ends. A recoverable setup error shows a dialog with request code 1,
 * and onActivityResult retries initialization when that code comes back.
 */
package com.zaldelor.activities.common

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import app.util.AppUtils
import app.util2.AppHelpers
import com.zaldelor.R
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView

class YouTubePlayerActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {
    /**
     * Null until initialization succeeds, and null again after onDestroy releases it.
     */
    private var player: YouTubePlayer? = null
    /**
     * Stays null when the extra is missing; the player is then set up but nothing loads.
     */
    private var videoId: String?= null

    companion object IntentFactory {
        @JvmStatic
        fun createIntent(activity: Activity, videoId: String): Intent {
            // Stores videoId under the "youtube_id" key that onCreate reads.
            return AppHelpers.createExtraIntent(activity, YouTubePlayerActivity::class.java, "youtube_id", videoId)
        }
    }

    /**
     * Does nothing before the player exists.
     */
    private fun updateFullscreenControls() {
        (player)?.let {
            // Clears flag 4, which onVideoStarted sets
            val player: YouTubePlayer = it
            var flags: Int = player.getFullscreenControlFlags()
            // Clears only that bit: flags 5 become 1, while flags 3 stay 3.
            flags = flags and 4.inv()
            player.setFullscreenControlFlags(flags)
            // In portrait the player is also paused once the video ends.
            if (thisActivity.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
                player.pause()
            }
        }
    }

    private var thisActivity:Activity= this

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Any result code triggers a retry, since the error dialog's outcome is not checked.
        if (requestCode == 1) {
            // Retry initialization if user performed a recovery action
            val youTubePlayerView = findViewById<YouTubePlayerView>(R.id.youtube_player)
            val developerKey = resources.getString(R.string.google_api_key)
            youTubePlayerView.initialize(developerKey, this)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(thisActivity)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        val player = findViewById<YouTubePlayerView>(R.id.youtube_player)
        // The cast requires the player view's parent to be a LinearLayout.
        val layout = player.layoutParams as LinearLayout.LayoutParams
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Width 0 with weight 1 lets the view take the leftover width in landscape; portrait
            // fills the width with no weight.
            layout.width = 0
            layout.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layout.weight = 1F
        } else {
            layout.width = ViewGroup.LayoutParams.MATCH_PARENT
            layout.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layout.weight = 0F
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_you_tube_player)

        if(intent.hasExtra("youtube_id")) {
            videoId  = intent.getStringExtra("youtube_id")
        }
        val youTubePlayerView = findViewById<YouTubePlayerView>(R.id.youtube_player)
        val developerKey = resources.getString(R.string.google_api_key)
        youTubePlayerView.initialize(developerKey, this)
    }

    override fun onDestroy() {
        if (player != null) {
            // Releases the player before the activity is torn down, so no callbacks reach a
            // released player.
            player!!.release()
            player = null
        }
        super.onDestroy()
    }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        errorReason: YouTubeInitializationResult
    ) {
        if (errorReason.isUserRecoverableError) {
            errorReason.getErrorDialog(thisActivity, 1).show()
        } else {
            AppUtils.showToast(thisActivity, "Invalid Youtube Link :$errorReason")
            // An unrecoverable error closes the screen right after the toast.
            onBackPressed()
        }
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider?,
        youTubePlayer: YouTubePlayer?,
        wasRestored: Boolean
    ) {
        player = youTubePlayer
        if (videoId != null) {

            // Setup PlayerStateChangeListener
            player!!.setPlayerStateChangeListener(object : YouTubePlayer.PlayerStateChangeListener {
                override fun onAdStarted() {}
                override fun onError(reason: YouTubePlayer.ErrorReason?) {

                }
                override fun onLoaded(id: String?) {

                }

                override fun onLoading() {}
                override fun onVideoEnded() {
                    updateFullscreenControls()
                }

                override fun onVideoStarted() {
                    // Sets flag 4 while the video plays
                    player!!.setFullscreenControlFlags(
                        player!!.getFullscreenControlFlags() or 4)
                }
            })

            // A restored player keeps its position, so loading again would restart playback; a
            // fresh player loads the video at 0 milliseconds.
            if (!wasRestored) {
                // Prepare the video
                player!!.loadVideo(videoId, 0)
                // Replaces all flags with only the orientation-control flag; onVideoStarted later
                // ORs 4 on top of it.
                player!!.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION)
                player!!.setFullscreen(false /* fullscreen */)
                player!!.play()
            }
        }
    }
}
