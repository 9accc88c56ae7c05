package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.business.Item.ProgramEligiblityResponse
import io.reactivex.observers.DisposableSingleObserver

/**
 * Observes Item.getItemTermsnCondition and passes the ProgramEligiblityResponse on. Errors are
 * dropped once the owner's context is gone, otherwise handleHttpError runs before
 * downstream.onError.
 */
class ProgramEligibilityObserver(private val owner: GenericApis, private val downstream: ResultCallback) :
    DisposableSingleObserver<ProgramEligiblityResponse>() {

    override fun onSuccess(response: ProgramEligiblityResponse) {
        downstream.onSuccess(response)
    }

    override fun onError(e: Throwable) {
        if (owner.isContextAlive) {
            owner.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
