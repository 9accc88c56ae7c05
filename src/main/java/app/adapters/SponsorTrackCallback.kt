package app.adapters

import app.callbacks2.CompletionCallback

/**
 * Click-tracking callback for sponsor rows. Neither outcome changes the UI.
 */
class SponsorTrackCallback : CompletionCallback {

    override fun onComplete() {
        // nothing to do once the click is recorded
    }

    override fun onError(t: Throwable) {
        // a failed click record is ignored
    }
}
