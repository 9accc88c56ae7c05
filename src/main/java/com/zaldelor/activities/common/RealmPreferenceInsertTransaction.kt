package com.zaldelor.activities.common

import com.zaldelor.model.realmobj.RealmPreferrenceInfo
import l.b.t

class RealmPreferenceInsertTransaction (private val kind: Int, private val info: RealmPreferrenceInfo) : t.a {

    override fun a(realm: t) {
        // Kinds 0 and 1 run the same call; any other kind throws.
        when(kind){
            1 -> realm.A(info)
            0 -> realm.A(info)
            else -> throw NullPointerException()
        }
    }
}
