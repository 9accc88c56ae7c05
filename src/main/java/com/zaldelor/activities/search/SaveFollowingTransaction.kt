package com.zaldelor.activities.search

import app.util2.AppHelpers

import com.zaldelor.model.realmobj.RealmItemFollowNode
import com.zaldelor.model.response.business.GetItemFollowingResponse

import java.util.HashSet
import java.util.Objects

import l.b.t

class SaveFollowingTransaction(private val response: GetItemFollowingResponse) : t.a {
    override fun a(realm: t) {

        val oldFollowings = AppHelpers.queryResults(realm, realm, RealmItemFollowNode::class.java)

        // Ids from the response; stored nodes whose id is not in this set are deleted below.
        val set: MutableSet<String> = HashSet()
        val followings: MutableList<RealmItemFollowNode> = mutableListOf()
        for (e in response.getItems()) {
            followings.add(RealmItemFollowNode(e))
            set.add(e.getItemId())
        }
        realm.B(followings)

        // Remove stored followings that are no longer in the response
        for (f in oldFollowings) {
            if(!set.contains(f.getItemId())) {
                val query = AppHelpers.queryWithRealm(realm, realm, RealmItemFollowNode::class.java)
                query.d("itemId", f.getItemId())
                // Objects.requireNonNull throws NullPointerException if f() returns null, which
                // ends the loop.
                Objects.requireNonNull(query.f()).deleteFromRealm()
            }
        }
    }
}
