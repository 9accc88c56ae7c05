package app.adapters;

import android.app.Activity;
import android.view.View;

import app.callbacks2.CompletionCallback;
import app.callbacks2.ResultCallback;
import app.util.AppUtils;
import app.util.GenericApis;
import app.util2.AppHelpers;

import com.zaldelor.GoCheckApplication;
import com.zaldelor.activities.business.BusinessDetailActivity;
import com.zaldelor.activities.business.item.ProgramDetailActivity;
import com.zaldelor.adapters.SuggestedProgramAdapter;
import com.zaldelor.enumeration.ConversionTypeEnum;
import com.zaldelor.enumeration.ItemMenuType;
import com.zaldelor.model.response.business.Item.ItemFollowNode;
import com.zaldelor.model.response.business.Item.ItemProfileInfo;

/**
 * Tap on a suggested program. Reports a click for sponsored items, fetches the item profile, opens
 * program detail, and logs the action.
 */
public class ProgramClickListener implements View.OnClickListener {
    public final SuggestedProgramAdapter.GridViewHolder holder;
    public ProgramClickListener(SuggestedProgramAdapter.GridViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The debouncer is shared across the adapter, so any second tap within 1.5 seconds is
        // ignored.
        if (!holder.adapter.pageState.tryLock()) {
            return;
        }
        // Dismissed in both the success and the error callback of the profile fetch.
        holder.adapter.progressDialog.show();
        ItemFollowNode itemNode = (ItemFollowNode) view.getTag();
        // Report a click conversion for sponsored items
        if (holder.adapter.trackerInfo != null &&
                holder.adapter.trackerInfo.getTrackerId() != null && !holder.adapter.trackerInfo.getTrackerId().isEmpty()) {
            holder.adapter.trackerInfo.setConversionType(ConversionTypeEnum.CLICK);
            holder.adapter.apiService.b(new GenericApis(holder.adapter.activity).trackSponsorAd(
                    holder.adapter.trackerInfo, itemNode.getItemId(), new CompletionCallback() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.toString();
                            Activity activity = holder.adapter.activity;
                            throwable.getMessage();
                            // A failed tracking call releases the debounce at once, so the next
                            // tap goes through.
                            holder.adapter.pageState.cancel();
                        }
                    }));
        }
        holder.adapter.disposable = new GenericApis(holder.adapter.activity).getItemProfileInfo(
            itemNode.getBusinessId(), itemNode.getItemId(), new ResultCallback() {
                @Override
                public void onError(Throwable throwable) {
                    holder.adapter.progressDialog.dismiss();
                }

                @Override
                public void onSuccess(Object result) {
                    ItemProfileInfo itemProfileInfo = (ItemProfileInfo) result;
                    holder.adapter.activity.startActivity(ProgramDetailActivity.newIntent(holder.adapter.activity, itemProfileInfo, ItemMenuType.INFO));
                    AppUtils.animateLeftToRight(holder.adapter.activity);
                    holder.adapter.progressDialog.dismiss();
                }
            });
        holder.adapter.apiService.b(holder.adapter.disposable);
        // Any other activity logs empty screen name and action. Both detail screens log "Similar
        // Institute".
        String screenName = "";
        if (holder.adapter.activity instanceof BusinessDetailActivity) {
            screenName = "Business Detail";
        } else if (holder.adapter.activity instanceof ProgramDetailActivity) screenName = "Program Detail";
        String screenAction = "";
        if (holder.adapter.activity instanceof BusinessDetailActivity) {
            screenAction = "Similar Institute";
        }
        if (holder.adapter.activity instanceof ProgramDetailActivity) screenAction = "Similar Institute";
        GoCheckApplication.getInstance().logScreenAction(screenName, screenAction, AppHelpers.newBuilderOf("Business Id: ").append(itemNode.getBusinessId()).append(" Business Name: ").append(itemNode.getBusinessName()).toString());
    }
}
