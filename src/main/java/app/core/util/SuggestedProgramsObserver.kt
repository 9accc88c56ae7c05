package app.core.util

import app.callbacks2.ResultCallback
import app.util.GenericApis

import com.zaldelor.model.response.business.Item.ItemFollowNode

import io.reactivex.observers.DisposableSingleObserver

import java.util.ArrayList

/**
 * Forwards the programs suggested to the user to callback. Errors pass through handleHttpError
 * first, and nothing is forwarded once the owner is inactive.
 */
class SuggestedProgramsObserver(private val repository: GenericApis, private val callback: ResultCallback) : DisposableSingleObserver<ArrayList<ItemFollowNode>>() {

    override fun onSuccess(programs: ArrayList<ItemFollowNode>) {
        if (repository.isContextAlive) {
            callback.onSuccess(programs)
        }
    }

    override fun onError(e: Throwable) {
        if (repository.isContextAlive) {
            repository.handleHttpError(e)
            callback.onError(e)
        }
    }
}
