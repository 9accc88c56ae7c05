/*
 * Handles the result of creating a business after the find-my-business lookup found no matches.
 * Success fetches the new business's profile by its id. Failure re-enables the next button and
 * shows the error.
 */
package app.business.callbacks

import android.widget.TextView
import app.model.response.CreateBusinessResponse
import com.zaldelor.R
import com.zaldelor.activities.business.AddBusinessActivity
import io.reactivex.observers.DisposableSingleObserver

class CreateBusinessObserver(private val parent: FindMyBusinessObserver) : DisposableSingleObserver<CreateBusinessResponse>() {

    override fun onSuccess(createBusinessResponse: CreateBusinessResponse) {

        createBusinessResponse.let {
            // businessId must be non-null, or the !! throws before the fetch starts.
            parent.activity.fetchBusinessProfile(it.businessId!!)
        }
    }

    override fun onError(e: Throwable) {

        val certificateButton = parent.activity.findViewById(R.id.next_button) as TextView
        certificateButton.isEnabled = true

        AddBusinessActivity.showError(parent.activity, e, "createBusiness")
    }
}
