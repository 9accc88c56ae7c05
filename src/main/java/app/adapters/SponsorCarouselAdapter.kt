/*
 * Shows sponsor cards in a horizontal list and reports which of them are on screen once scrolling
 * stops. load adds entities to the list and clear empties it. Impressions are reported only after
 * start() has run. start puts one shared scroll listener on every RecyclerView the adapter is
 * attached to, and views attached later get it too. When a view stops scrolling, its visible
 * positions go to refreshRange, which passes that slice of sponsors to impressionCallback.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.response.SponsorEntity
import com.zaldelor.model.response.SponsorResponse
import com.zaldelor.utils.customviews.DynamicImageView

/**
 * The horizontal carousel of sponsor cards inside a sponsored search row. The sponsors shown are
 * a copy of what load() was given; the cards on screen are reported to impressionCallback, which
 * counts them.
 */
class SponsorCarouselAdapter(
    private val activity: Activity,
    private val sponsorResponse: SponsorResponse,
    private val impressionCallback: ImpressionCallback
) : RecyclerView.Adapter<SponsorCarouselAdapter.SponsorViewHolder>() {

    interface ImpressionCallback {
        fun onImpressions(entries: List<SponsorEntity>)
    }

    /**
     * load and clear change only this list. The response's own list is never touched.
     */
    private val sponsors: MutableList<SponsorEntity> = ArrayList(sponsorResponse.sponsorEntities)
    /**
     * Lets start() reach carousels that were attached before it was called.
     */
    private val recyclerViews: MutableList<RecyclerView> = ArrayList()
    /**
     * Once set, each newly attached carousel gets the scroll listener at once.
     */
    private var started = false

    /** The sponsored row's click path for a card and its action; the clicked view's tag is the SponsorEntity. */
    var clickListener: View.OnClickListener? = null

    // Reports the cards visible once the carousel comes to rest.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val first = manager.findFirstVisibleItemPosition()
                val last = manager.findLastVisibleItemPosition()
                // NO_POSITION means no card is laid out, so nothing is reported.
                if (first != RecyclerView.NO_POSITION) {
                    // The end is exclusive, so 1 is added. Cards 2 to 4 visible gives
                    // refreshRange(2, 5), which reports sponsors 2, 3 and 4.
                    refreshRange(first, last + 1)
                }
            }
        }
    }

    fun clear() {
        sponsors.clear()
        notifyDataSetChanged()
    }

    fun load(response: SponsorResponse) {
        // Entries are appended, not replaced. Call clear first to show a fresh set.
        sponsors.addAll(response.sponsorEntities)
        notifyDataSetChanged()
    }

    /** Reports the sponsors at positions from (inclusive) to to (exclusive) as seen. */
    fun refreshRange(from: Int, to: Int) {
        // Clamps the end to the list size. With 3 sponsors, refreshRange(1, 5) reports positions 1
        // and 2. A start at or past the size reports nothing.
        val end = minOf(to, sponsors.size)
        if (from < 0 || end <= from) return
        // A copy is passed, so the callback's list does not follow later clear or load calls.
        impressionCallback.onImpressions(ArrayList(sponsors.subList(from, end)))
    }

    /** Starts reporting impressions from the carousels this adapter is attached to. */
    fun start() {
        started = true
        for (recyclerView in recyclerViews) {
            // Removing first keeps a repeated start() from registering the listener twice on one
            // view.
            recyclerView.removeOnScrollListener(scrollListener)
            recyclerView.addOnScrollListener(scrollListener)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViews.add(recyclerView)
        if (started) {
            recyclerView.addOnScrollListener(scrollListener)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerViews.remove(recyclerView)
    }

    override fun getItemCount(): Int = sponsors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SponsorViewHolder =
        SponsorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sponsor_carousel_item, parent, false))

    override fun onBindViewHolder(holder: SponsorViewHolder, position: Int) {
        val sponsor = sponsors[position]
        holder.title.text = sponsor.sponsorTitle
        holder.description.text = sponsor.sponsorDescription
        if (sponsor.actionType != null) {
            holder.action.text = sponsor.actionType.value
        } else {
            // Cards with no action type show a placeholder text.
            holder.action.setText(R.string.none)
        }
        AppUtils.loadImageWithOptions(
            activity, holder.banner,
            if (sponsor.sponsorBanner.isNullOrEmpty()) "" else sponsor.sponsorBanner,
            EntityTypeEnum.WALLPAPER, true
        )
        // Both the card and its action carry the sponsor as their tag. clickListener is read at
        // bind time, so a later change to it reaches only rows bound afterwards.
        for (view in listOf(holder.itemView, holder.action)) {
            view.tag = sponsor
            view.setOnClickListener(clickListener)
        }
    }

    class SponsorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val banner: DynamicImageView = view.findViewById(R.id.item_image)
        val title: TextView = view.findViewById(R.id.institute_name)
        val description: TextView = view.findViewById(R.id.institute_description)
        val action: TextView = view.findViewById(R.id.action)
    }
}
