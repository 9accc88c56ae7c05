package app.util

import app.callbacks2.ResultCallback

import com.zaldelor.model.`object`.GetSkillsListResponse

import io.reactivex.observers.DisposableSingleObserver

/**
 * Forwards a page of followed skills to callback. Like the other GenericApis observers, results and
 * errors are dropped once the owner is inactive, and errors pass through handleHttpError first.
 */
class SkillsListObserver(private val repository: GenericApis, private val callback: ResultCallback) : DisposableSingleObserver<GetSkillsListResponse>() {

    override fun onSuccess(response: GetSkillsListResponse) {
        if (repository.isContextAlive) {
            callback.onSuccess(response)
        }
    }

    override fun onError(e: Throwable) {
        if (repository.isContextAlive) {
            repository.handleHttpError(e)
            callback.onError(e)
        }
    }
}
