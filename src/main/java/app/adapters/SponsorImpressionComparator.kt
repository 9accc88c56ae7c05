/*
 * Orders sponsor entities by ascending impression count; a null entity or null count throws.
 */
package app.adapters

import com.zaldelor.model.response.SponsorEntity

object SponsorImpressionComparator : Comparator<SponsorEntity> {
    override fun compare(p0: SponsorEntity?, p1: SponsorEntity?): Int {
        return p0?.sponsorImpression!!.compareTo(p1?.sponsorImpression!!)
    }
}
