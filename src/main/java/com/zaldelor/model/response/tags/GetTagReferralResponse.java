/*
 * Holds a page of TagReferral entries with a nextPageURL string, both plain settable fields, and
 * has no equals override.
 */
package com.zaldelor.model.response.tags;

import java.io.Serializable;
import java.util.List;

public class GetTagReferralResponse implements Serializable
{
    public List<TagReferral> referrals;
    public String nextPageURL;

    public List<TagReferral> getReferrals()
    {
        return referrals;
    }

    public String getNextPageURL()
    {
        return nextPageURL;
    }

    public void setReferrals(List<TagReferral> referrals)
    {
        this.referrals = referrals;
    }

    public void setNextPageURL(String nextPageURL)
    {
        this.nextPageURL = nextPageURL;
    }

    @Override
    public String toString()
    {
        // Prints nextPageURL before referrals, and each referral through its own toString.
        return "GetTagReferralResponse{" +
                "nextPageURL='" + nextPageURL + '\'' +
                ", referrals=" + referrals +
                '}';
    }
}
