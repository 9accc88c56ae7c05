/*
 * Completion callback for the my-skill update in SkillToggleClickListener; completion needs no
 * action.
 */
package app.listeners

import app.callbacks2.CompletionCallback

class SkillUnfollowCallback : CompletionCallback {

    override fun onComplete() {
    }

    override fun onError(throwable: Throwable) {
        throwable.message
    }
}
