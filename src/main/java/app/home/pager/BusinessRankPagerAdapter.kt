/*
 * Shows up to six business rank entries as pager pages, each filled with the rank number, its
 * ordinal suffix and the rank source. RankAutoScrollTask reads the trimmed list, the current page
 * index and the handler, and posts each page change through that handler.
 */
package app.home.pager

import android.app.Activity
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zaldelor.R
import com.zaldelor.model.response.BusinessRankInfo

import androidx.viewpager.widget.PagerAdapter

import app.util.AppUtils

import java.util.Timer
import java.util.TimerTask

/**
 *
 * BusinessRankPagerAdapter
 *
 *
 * Pages showing a business's rank entries, at most six of them. */

class BusinessRankPagerAdapter(val activity:Activity, rankList:List<BusinessRankInfo>) : PagerAdapter() {

    var timer:Timer? = null
    var timerTask:TimerTask? = null
    val maxItems:Int = 6
    val rankList:List<BusinessRankInfo>
    var currentPage = 0
    val handler:Handler

    init {
        when {
            // Keeps only the first six entries: a list of 9 shows entries 0 to 5, and a list of 4
            // is used as it is.
            rankList.size >= maxItems -> this.rankList = rankList.subList(0, 6)
            else -> this.rankList = rankList
        }
        LayoutInflater.from(activity)
        // Bound to the looper of the thread that builds the adapter, so posted scroll steps run
        // there.
        handler = Handler()
    }

    override fun isViewFromObject(view:View, any:Any):Boolean {
        return view == any
    }

    override fun getCount():Int {
        return rankList.size
    }

    override fun instantiateItem(parent:ViewGroup, position:Int):Any {
        var inflater:LayoutInflater = LayoutInflater.from(activity)
        var view:View = inflater.inflate(R.layout.business_rank_info, parent, false)
        var rankInfo:BusinessRankInfo = rankList[position]
        view.findViewById<TextView>(R.id.rankText).text = rankInfo.rank.toString()
        // rank must be non-null here, or the !! throws while the page is built.
        view.findViewById<TextView>(R.id.rankPrefix).text = AppUtils.getOrdinalSuffix(rankInfo.rank!!)
        view.findViewById<TextView>(R.id.description).text = rankInfo.rankSource
        parent.addView(view, 0)
        return view
    }

    override fun destroyItem(parent:ViewGroup, position:Int, any:Any) {
        parent.removeView(any as View)
    }

    override fun saveState():Parcelable? = null

}
