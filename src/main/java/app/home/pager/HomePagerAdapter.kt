/*
 * Builds the two fixed home pager pages, a get-started card and an invite-and-earn card. Each page
 * shows an image, a heading, a description and an action button. A tap on a page is routed by its
 * ActionEnum ordinal, which is stored as the view's tag: it logs the action to analytics, then
 * opens a screen or starts a WhatsApp chat. HomeAutoScrollTask reads pages, currentPage, handler
 * and activity to cycle through the pages on a timer.
 */
package app.home.pager

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.amplitude.api.Amplitude

import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.common.QuestionnaireActivity
import com.zaldelor.activities.user.InviteAndEarnActivity
import com.zaldelor.adapters.viewpager.ActionEnum
import com.zaldelor.adapters.viewpager.HomePagerModel

import androidx.viewpager.widget.PagerAdapter

import app.util.AppUtils

import java.net.URLEncoder
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 *
 * Pages of the home view pager.
 *
 *
 * @see HomeAutoScrollTask
 *
 * @see HomePagerModel*/
class HomePagerAdapter(val activity: Activity) : PagerAdapter() {

    var timer:Timer? = null
    var timerTask:TimerTask? = null
    /**
     * Index of the next page that HomeAutoScrollTask scrolls to. The task resets it to 0 once it
     * reaches pages.size.
     */
    var currentPage = 0

    /**
     * Only GET_STARTED and INVITE_EARN pages are created here, so the chat branches below run only
     * for pages that callers add to this mutable list.
     */
    var pages:MutableList<HomePagerModel> = ArrayList<HomePagerModel>().apply {
        add(HomePagerModel(R.drawable.gc_need_assistance, "Get Started with Finderly",
                activity.getString(R.string.guidance_desciption), ActionEnum.GET_STARTED))
        add(
                HomePagerModel(R.drawable.gc_rewards, activity.getString(R.string.rewardHeading),
                activity.getString(R.string.rewardDescription), ActionEnum.INVITE_EARN))
    }

    /**
     * Created with the adapter, so timer callbacks post their page changes to the thread that
     * built it.
     */
    val handler:Handler = Handler()

    override fun getCount():Int {
        return pages.size
    }

    override fun isViewFromObject(view:View, any:Any):Boolean {
        return view == any
    }

    override fun instantiateItem(parent:ViewGroup, position:Int):Any {
        var inflater:LayoutInflater = LayoutInflater.from(activity)
        var nodeView:View = inflater.inflate(R.layout.home_viewpager_row, parent, false)
        var model:HomePagerModel = pages[position]
        nodeView.findViewById<ImageView>(R.id.image).setImageResource(model.image)
        nodeView.findViewById<TextView>(R.id.heading).text = model.heading
        nodeView.findViewById<TextView>(R.id.description).text = model.description
        // No button text is set for any ordinal other than 0, 1 or 2.
        nodeView.findViewById<TextView>(R.id.button_Action).apply {
            // ActionEnum ordinals: 0 get started, 1 chat, 2 invite and earn
            when(model.actionEnum.ordinal) {
                0 -> {
                    text = "GET STARTED WITH FINDERLY"
                }
                2 -> {
                    text = "EARN REWARDS"
                }
                1 -> {
                    text = "START CHAT "
                }
            }
        }
        // The action is stored on the view so that the click listener below reads it from the
        // tapped view, not from the model captured at build time.
        nodeView.tag = model.actionEnum
        nodeView.setOnClickListener { view:View ->
            when((view.tag as ActionEnum).ordinal) {
                0 -> {
                    GoCheckApplication.getInstance().logScreenAction("Home Fragment", "Getting Started", "")
                    Amplitude.getInstance().logEvent("Home Fragment Getting Started", null)
                    activity.startActivity(QuestionnaireActivity.createIntent(activity, null, null))
                    AppUtils.animateLeftToRight(activity)
                }
                2 -> {
                    GoCheckApplication.getInstance().logScreenAction("Home Fragment", "Invite Earn", "")
                    Amplitude.getInstance().logEvent("Home Fragment Invite Earn", null)
                    activity.startActivity(Intent(activity, InviteAndEarnActivity::class.java))
                    AppUtils.animateLeftToRight(activity)
                }
                1 -> {
                    GoCheckApplication.getInstance().logScreenAction("Home Fragment", "Chat Expert", "")
                    Amplitude.getInstance().logEvent("Home Fragment Chat Expert", null)
                    // Tries the standard WhatsApp app first, then WhatsApp Business, and otherwise
                    // opens the WhatsApp store listing.
                    if ((isWhatsAppInstalled())) {
                        val pm:PackageManager = activity.packageManager
                        val intent:Intent = Intent(Intent.ACTION_VIEW)
                        try {
                            val builder:StringBuilder = StringBuilder()
                            // The greeting is URL-encoded into the text query parameter so that
                            // its spaces and punctuation survive in the link.
                            builder.append("https://wa.me/919000000000?text=")
                            builder.append(URLEncoder.encode("Hi Finderly!", "UTF-8"))
                            val whatsAppMessage:String = builder.toString()
                            intent.setPackage("com.whatsapp")
                            intent.setData(Uri.parse(whatsAppMessage))
                            // Starts the chat only if some activity resolves the intent, so a
                            // missing handler does nothing instead of throwing.
                            if (intent.resolveActivity(pm) != null) {
                                activity.startActivity(intent)
                            }
                        } catch (e:Throwable) {
                            e.printStackTrace()
                        } }
                    else if (isBusinessWhatsAppInstalled()) {
                        val pm:PackageManager = activity.packageManager
                        val intent:Intent = Intent(Intent.ACTION_VIEW)
                        try {
                            val builder:StringBuilder = StringBuilder()
                            builder.append("https://wa.me/919000000000?text=")
                            builder.append(URLEncoder.encode("Hi Finderly!", "UTF-8"))
                            val whatsAppMessage:String = builder.toString()
                            intent.setPackage("com.whatsapp.w4b")
                            intent.setData(Uri.parse(whatsAppMessage))
                            if (intent.resolveActivity(pm) != null) {
                                activity.startActivity(intent)
                            }
                        } catch (e:Throwable) {
                            e.printStackTrace()
                        } } else
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp")))
                }
            } }
        // The view itself is returned as the page key, which is what isViewFromObject compares
        // against.
        parent.addView(nodeView, 0)
        return nodeView
    }

    override fun destroyItem(parent:ViewGroup, position:Int, any:Any) {
        parent.removeView(any as View)
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that case is
     * reported as not installed.
     */
    private fun isWhatsAppInstalled() = try {
        activity.packageManager.getPackageInfo("com.whatsapp",1)
        true
    } catch (ignore:PackageManager.NameNotFoundException) {
        false
    }

    private fun isBusinessWhatsAppInstalled() = try {
        activity.packageManager.getPackageInfo("com.whatsapp.w4b",1)
        true
    } catch (ignore:PackageManager.NameNotFoundException) {
        false
    }
}
