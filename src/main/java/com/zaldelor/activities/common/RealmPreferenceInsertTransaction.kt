/*
 * Realm transaction that inserts or updates one RealmPreferrenceInfo when kind is 0 or 1; any
 * other kind throws NullPointerException inside execute.
 */
package com.zaldelor.activities.common

import com.zaldelor.model.realmobj.RealmPreferrenceInfo
import io.realm.Realm

class RealmPreferenceInsertTransaction (private val kind: Int, private val info: RealmPreferrenceInfo) : Realm.Transaction {

    override fun execute(realm: Realm) {
        when(kind){
            1 -> realm.insertOrUpdate(info)
            0 -> realm.insertOrUpdate(info)
            else -> throw NullPointerException()
        }
    }
}
