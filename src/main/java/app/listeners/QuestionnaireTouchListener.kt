/*
 * Plays a zoom-out animation on a questionnaire view when it is pressed and a zoom-in when it is
 * released, loading both through the activity's context.
 */
package app.listeners

import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils

import com.zaldelor.R
import com.zaldelor.activities.common.QuestionnaireActivity

/**
 * [QuestionnaireTouchListener] zoom the view when touched
 *
 */

internal class QuestionnaireTouchListener(private val activity: QuestionnaireActivity) : View.OnTouchListener{

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {

        when (motionEvent.action) {

            MotionEvent.ACTION_DOWN ->
                view.startAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.zoom_out))

            MotionEvent.ACTION_UP ->
                view.startAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.zoom_in))
        }

        // Returning false leaves the event unconsumed, so normal click handling on the view still
        // runs.
        return false
    }
}
