/*
 * Handles a tap on a trending program row. It fetches the program's profile and then opens its
 * detail screen, reports a click conversion when the adapter has a tracker id, and logs the screen
 * action. A debouncer on the adapter drops taps while it is locked, and a progress dialog stays up
 * until the profile request ends. Both requests are registered with the adapter's disposables.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;

import app.callbacks2.CompletionCallback;
import app.callbacks2.ResultCallback;
import app.util.AppUtils;
import app.util.GenericApis;

import com.zaldelor.GoCheckApplication;
import com.zaldelor.activities.business.BusinessDetailActivity;
import com.zaldelor.activities.business.item.ProgramDetailActivity;
import com.zaldelor.activities.common.MenuActivity;
import com.zaldelor.adapters.SuggestedProgramAdapter;
import com.zaldelor.enumeration.ConversionTypeEnum;
import com.zaldelor.enumeration.ItemMenuType;
import com.zaldelor.model.request.TrackerInfo;
import com.zaldelor.model.response.business.Item.ItemFollowNode;
import com.zaldelor.model.response.business.Item.ItemProfileInfo;

public class TrendingProgramClickListener implements View.OnClickListener {

    public final SuggestedProgramAdapter.TrendingViewHolder holder;

    public TrendingProgramClickListener(SuggestedProgramAdapter.TrendingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A failed tryLock drops the tap; here the lock is released only by cancel in the tracking
        // call's error handler.
        if (!holder.getAdapter().getClickDebouncer().tryLock()) {
            return;
        }
        holder.getAdapter().getProgressDialog().show();
        // The tapped view's tag must hold an ItemFollowNode, or the cast throws after the dialog
        // is already showing.
        ItemFollowNode response = (ItemFollowNode) v.getTag();

        TrackerInfo trackerInfo = holder.getAdapter().trackerInfo;

        // Conversion tracking runs only for a non-null, non-empty tracker id. It sets the
        // conversion type on the adapter's own trackerInfo object, so later uses of that object
        // see CLICK.
        if (trackerInfo != null

                && trackerInfo.getTrackerId() != null

                && !holder.getAdapter().trackerInfo.getTrackerId().isEmpty()) {


            holder.getAdapter().trackerInfo.setConversionType(ConversionTypeEnum.CLICK);

            holder.getAdapter().getDisposables().add(new GenericApis(holder.getAdapter().getActivity()).trackSponsorAd(holder.getAdapter().trackerInfo, response.getItemId(),
                    new CompletionCallback() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.toString();
                            e.getMessage();
                            holder.getAdapter().getClickDebouncer().cancel();
                        }
                    }));
        }

        // setDisposable must come before the next statement, which reads the same disposable back
        // to add it to the adapter's collection.
        holder.getAdapter().setDisposable(new GenericApis(holder.getAdapter().getActivity()).getItemProfileInfo(response.getBusinessId(), response.getItemId(), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {

                ItemProfileInfo profileResponse = (ItemProfileInfo) result;
                // On success the detail screen opens on its INFO menu before the dialog is
                // dismissed; on error only the dialog is dismissed.
                holder.getAdapter().getActivity().startActivity(ProgramDetailActivity.newIntent(holder.getAdapter().getActivity(), profileResponse, ItemMenuType.INFO));
                AppUtils.animateLeftToRight(holder.getAdapter().getActivity());
                holder.getAdapter().getProgressDialog().dismiss();
            }

            @Override
            public void onError(Throwable e) {
                holder.getAdapter().getProgressDialog().dismiss();
            }
        }));
        holder.getAdapter().getDisposables().add(holder.getAdapter().getDisposable());

        String source = "";
        String action = "";
        String label = "";

        Activity context = holder.getAdapter().getActivity();

        // Source and action depend on the hosting activity; any other activity logs them as empty
        // strings.
        if (context instanceof MenuActivity) {
            action = "Trending Institute";
            source = "Search Fragment";
        }else if (context instanceof BusinessDetailActivity) {
            source = "Business Detail" ;
            action = "Similar Institute";
        }else if (context instanceof ProgramDetailActivity) {
            source = "Program Detail";
            action = "Similar Institute";
        }

        // For example, id 42 and name Central College give the label Business Id: 42 Business
        // Name: Central College.
        label = new StringBuilder("Business Id: ")
                .append(response.getBusinessId())
                .append(" Business Name: ").append(response.getBusinessName()).toString();

        GoCheckApplication.getInstance().logScreenAction(source, action, label);

    }
}
