/*
 * Realm transaction that inserts the signup request, or replaces a stored record with the same
 * primary key.
 */
package app.listeners

import com.zaldelor.model.RealmSignupRequest
import io.realm.Realm

class SignupRealmTransaction(private val signupRequest: RealmSignupRequest) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(signupRequest)
    }
}
