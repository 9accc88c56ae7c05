/*
 * A Realm transaction that makes the stored follow nodes match a GetItemFollowingResponse. Each
 * item in the response is written with copyToRealmOrUpdate. Afterwards, every stored node whose
 * item id is missing from the response is deleted.
 */
package com.zaldelor.activities.search


import com.zaldelor.model.realmobj.RealmItemFollowNode
import com.zaldelor.model.response.business.GetItemFollowingResponse

import java.util.HashSet
import java.util.Objects

import io.realm.Realm

class SaveFollowingTransaction(private val response: GetItemFollowingResponse) : Realm.Transaction {
    override fun execute(realm: Realm) {

        // Queried before the write, so the cleanup loop below walks the nodes that were stored
        // before this response.
        val oldFollowings = realm.where(RealmItemFollowNode::class.java).findAll()

        // Holds the item ids of the response for the membership test; an empty response leaves it
        // empty, so every stored node is removed.
        val set: MutableSet<String> = HashSet()
        val followings: MutableList<RealmItemFollowNode> = mutableListOf()
        for (e in response.getItems()) {
            followings.add(RealmItemFollowNode(e))
            set.add(e.getItemId())
        }
        // Inserts new nodes and overwrites existing ones that share a primary key.
        realm.copyToRealmOrUpdate(followings)

        // Remove stored followings that are no longer in the response
        for (f in oldFollowings) {
            if(!set.contains(f.getItemId())) {
                val query = realm.where(RealmItemFollowNode::class.java)
                query.equalTo("itemId", f.getItemId())
                // Objects.requireNonNull throws NullPointerException if findFirst() returns null, which
                // ends the loop.
                Objects.requireNonNull(query.findFirst()).deleteFromRealm()
            }
        }
    }
}
