package com.zaldelor.activities.common

import com.zaldelor.model.realmobj.RealmLocalTaskList

import io.realm.Realm

/**
 * Realm.executeTransaction calls execute once, inside a transaction it opens and commits.
 */
class RealmTaskTransaction(val list: RealmLocalTaskList) : Realm.Transaction {
    /**
     * Stores the task list in the realm.
     */
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(list)
    }

}
