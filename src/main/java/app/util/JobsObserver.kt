package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.GetJobsResponse
import io.reactivex.observers.DisposableSingleObserver

class JobsObserver(val parent: ApiService, val downstream: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess(t as GetJobsResponse)
    }

    override fun onError(e: Throwable) {
        // Errors are swallowed once parent.isContextAlive is false, and downstream then never hears of
        // them.
        if (parent.isContextAlive) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
