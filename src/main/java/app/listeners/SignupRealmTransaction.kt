package app.listeners

import com.zaldelor.model.RealmSignupRequest
import l.b.t

/**
 * Holds one signup request and hands it to the store when run.
 */
class SignupRealmTransaction(private val signupRequest: RealmSignupRequest) : t.a {
    override fun a(realm: t) {
        realm.A(signupRequest)
    }
}
