/*
 * Completion callback for the follow-skill request in SkillToggleClickListener; completion needs
 * no action.
 */
package app.listeners

import app.callbacks2.CompletionCallback

class SkillFollowCallback : CompletionCallback {

    override fun onComplete() {
    }

    override fun onError(throwable: Throwable) {
        throwable.message
    }
}
