/*
 * Turns a tapped calendar event into navigation: handle branches on the event type's ordinal and
 * either starts the editor for a result or sends ApiService requests whose replies open a chat,
 * profile or skill screen. The network branches first call guard.tryLock() and return early when
 * it fails, and their error callbacks call guard.cancel(). Every request's Disposable goes into
 * the shared disposables. The chat branch chains two requests, profile node then alerts, before
 * picking a screen.
 */
package app.util

import android.app.Activity
import app.adapters.ClickDebouncer
import app.callbacks2.ResultCallback
import com.zaldelor.activities.common.CreateCalendarEventActivity
import com.zaldelor.activities.common.SkillDetailActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.enumeration.EventTypeEnum
import com.zaldelor.enumeration.NotificationDataType
import com.zaldelor.model.`object`.EventInfo
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.ExamProfileInfo
import com.zaldelor.model.response.ProfileAlerts
import io.reactivex.disposables.CompositeDisposable

/**
 * Opens the screen that fits a calendar event: the calendar-event editor
 * (CreateCalendarEventActivity), a chat or the profile of the event's source, or the
 * skill detail of the event's exam profile.
 */
class CalendarEventHandler(
    val activity: Activity,
    val skillId: String,
    val sourceTag: String,
    val requestCode: Int
) {

    /**
     * Built from the activity and shared by every request this handler sends, including the
     * follow-up alerts request.
     */
    val api = ApiService(activity)
    /**
     * Holds the Disposable of each request, including the one added later from inside
     * ProfileLookupObserver.
     */
    var disposables = CompositeDisposable()
    val guard = ClickDebouncer()

    /**
     * Opens the screen for [eventInfo]; does nothing when the event has no type.
     */
    fun handle(eventInfo: EventInfo) {
        // A null type returns before any screen opens and before the closing animation.
        if (eventInfo.eventType == null) return
        val eventType = eventInfo.eventType
        if (eventType != null) {
            // dispatch on the EventTypeEnum ordinal
            when (eventType.ordinal) {
                // Ordinal 0 opens nothing, but the closing animateLeftToRight after the when still
                // runs.
                0 -> {
                    // nothing to open for this event type
                }
                // Ordinals 6 and 2 fetch anything only when additionalData has a CHAT_ID entry;
                // without one only the closing animation runs.
                6, 2 -> {
                    if (eventInfo.additionalData.containsKey(NotificationDataType.CHAT_ID.value)) {
                        // A failed tryLock leaves handle before the closing animation too.
                        if (!guard.tryLock()) return
                        // The nullable cast lets a key mapped to null pass a null chatId on to the
                        // chat intent.
                        val chatId = eventInfo.additionalData[NotificationDataType.CHAT_ID.value] as String?
                        disposables.add(
                            api.getProfileNode(
                                eventInfo.eventSourceId,
                                ProfileLookupObserver(chatId, eventInfo)
                            )
                        )
                    }
                }
                // Ordinal 3 looks up the exam profile only when the event's skill ids lack this
                // handler's skillId; otherwise nothing opens.
                3 -> {
                    if (!eventInfo.eventSkillIds.contains(skillId)) {
                        if (!guard.tryLock()) return
                        disposables.add(
                            api.getExamProfileInfo(
                                eventInfo.eventSourceId,
                                object : ResultCallback {
                                    // On failure only guard.cancel() runs; no screen opens and the
                                    // error goes no further.
                                    override fun onError(e: Throwable) {
                                        guard.cancel()
                                    }

                                    // This runs when the reply arrives, after handle's own closing
                                    // animation, so the skill screen gets a second animation.
                                    override fun onSuccess(value: Any) {
                                        activity.startActivity(
                                            SkillDetailActivity.getExamIntent(activity, (value as ExamProfileInfo))
                                        )
                                        AppUtils.animateLeftToRight(activity)
                                    }
                                }
                            )
                        )
                    }
                }
                else -> launchEditor(eventInfo)
            }
        } else {
            launchEditor(eventInfo)
        }
        // Reached by every branch that did not return early, so network branches animate here
        // before their reply arrives.
        AppUtils.animateLeftToRight(activity)
    }

    // ----------------------------------------------------------------
    // Private helpers
    // ----------------------------------------------------------------

    private fun launchEditor(eventInfo: EventInfo) {
        // Started for a result under requestCode so the calling activity's onActivityResult gets
        // the editor's outcome; the geo point is passed apart from eventInfo.
        activity.startActivityForResult(
            CreateCalendarEventActivity.createIntent(
                activity, eventInfo, skillId, sourceTag, eventInfo.eventGeoPoint
            ),
            requestCode
        )
    }

    /**
     * Two-step profile lookup:
     *   1. getProfileNode(eventInfo.eventSourceId) -> ProfileNode
     *   2. getProfileAlerts(profileNode.id) -> ProfileAlerts
     * Then opens a chat with a greeting or ProfileDetailActivity.
     */
    private inner class ProfileLookupObserver(
        private val chatId: String?,
        private val eventInfo: EventInfo
    ) : ResultCallback {

        /**
         * A failed profile-node lookup ends the chain; the alerts request is never sent.
         */
        override fun onError(e: Throwable) {
            guard.cancel()
        }

        override fun onSuccess(value: Any) {
            // The node is needed twice: its id keys the alerts request and the node itself goes
            // into the chat or profile intent.
            val profileNode = value as ProfileNode
            disposables.add(
                api.getProfileAlerts(
                    profileNode.id,
                    ProfileAlertObserver(profileNode)
                )
            )
        }

        /**
         * An inner class of an inner class, so it reads chatId and eventInfo from
         * ProfileLookupObserver and guard, api and activity from the handler.
         */
        private inner class ProfileAlertObserver(
            private val profileNode: ProfileNode
        ) : ResultCallback {

            /**
             * A failed alerts request likewise only calls guard.cancel().
             */
            override fun onError(e: Throwable) {
                guard.cancel()
            }

            override fun onSuccess(value: Any) {
                val alerts = value as ProfileAlerts
                // When messaging is allowed a chat opens with a greeting prefilled; otherwise the
                // profile detail screen opens.
                if (alerts.isCanMessage) {
                    val intent = ChatExchangeActivity.newIntent(
                        activity, profileNode, null, chatId, ""
                    )
                    // Only BIRTHDAY_REMINDER gets the birthday text; every other type reaching
                    // this point gets the anniversary text.
                    if (EventTypeEnum.BIRTHDAY_REMINDER == eventInfo.eventType) {
                        intent.putExtra("customMessage", "Happy Birthday!")
                    } else {
                        intent.putExtra("customMessage", "Happy Work Anniversary!")
                    }
                    activity.startActivity(intent)
                    AppUtils.animateLeftToRight(activity)
                } else {
                    activity.startActivity(
                        ProfileDetailActivity.createProfileIntent(activity, profileNode)
                    )
                    AppUtils.animateLeftToRight(activity)
                }
            }
        }
    }
}
