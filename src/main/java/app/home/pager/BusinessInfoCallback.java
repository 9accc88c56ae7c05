package app.home.pager;

import app.callbacks2.ResultCallback;
import app.util.AppUtils;

import com.zaldelor.activities.business.BusinessDetailActivity;
import com.zaldelor.enumeration.BusinessMenuType;
import com.zaldelor.model.response.business.BusinessProfileInfo;

/**
 * Callback handler for business profile info responses.
 */
public class BusinessInfoCallback implements ResultCallback {

    public final ConnectionsAdapter adapter;

    public BusinessInfoCallback(ConnectionsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * An error has occurred. This throwable contains the exception or error that has occurred.
     *
     * @param throwable The error or exception.
     */
    @Override
    public void onError(Throwable throwable) {
        // Resets the throttler so the user can tap again after a failed request.
        adapter.getClickThrottler().cancel();
    }

    /**
     * Data has been obtained successfully.
     *
     * @param data The object containing the data
     */
    @Override
    public void onSuccess(Object data) {
        // The result must be a BusinessProfileInfo, or this cast throws. The throttler is not
        // reset on this path.
        BusinessProfileInfo info = (BusinessProfileInfo) data;
        adapter.getActivity().startActivity(
                BusinessDetailActivity.createIntent(adapter.getActivity(), info, BusinessMenuType.INFO)
        );
        AppUtils.animateLeftToRight(adapter.getActivity());
    }
}
