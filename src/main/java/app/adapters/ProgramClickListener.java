/*
 * Handles a tap on a suggested program item. It drops repeat taps through the adapter's
 * ClickDebouncer and shows the adapter's progress dialog. It reports a click conversion when
 * tracker info has a non-empty tracker id. It then fetches the item profile and opens the program
 * detail screen. Both requests are added to the adapter's composite disposable, and a screen
 * action named after the hosting activity is logged last.
 */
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

public class ProgramClickListener implements View.OnClickListener {
    public final SuggestedProgramAdapter.GridViewHolder holder;
    public ProgramClickListener(SuggestedProgramAdapter.GridViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // tryLock refuses taps for 1.5 seconds after one succeeds, so a second tap in that window
        // returns before any request or dialog.
        if (!holder.getAdapter().getClickDebouncer().tryLock()) {
            return;
        }
        holder.getAdapter().getProgressDialog().show();
        // The tapped view's tag must be an ItemFollowNode.
        ItemFollowNode itemNode = (ItemFollowNode) view.getTag();
        // Report a click conversion for sponsored items
        if (holder.getAdapter().trackerInfo != null &&
                holder.getAdapter().trackerInfo.getTrackerId() != null && !holder.getAdapter().trackerInfo.getTrackerId().isEmpty()) {
            // The conversion type is written into the adapter's shared tracker info before it is
            // sent.
            holder.getAdapter().trackerInfo.setConversionType(ConversionTypeEnum.CLICK);
            holder.getAdapter().getDisposables().add(new GenericApis(holder.getAdapter().getActivity()).trackSponsorAd(
                    holder.getAdapter().trackerInfo, itemNode.getItemId(), new CompletionCallback() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.toString();
                            Activity activity = holder.getAdapter().getActivity();
                            throwable.getMessage();
                            // A failed conversion report releases the debouncer, so the item can
                            // be tapped again at once.
                            holder.getAdapter().getClickDebouncer().cancel();
                        }
                    }));
        }
        // The fetch is stored as the adapter's current disposable, which is then added to the
        // composite.
        holder.getAdapter().setDisposable(new GenericApis(holder.getAdapter().getActivity()).getItemProfileInfo(
            itemNode.getBusinessId(), itemNode.getItemId(), new ResultCallback() {
                @Override
                public void onError(Throwable throwable) {
                    // Only the dialog is dismissed. The debouncer stays locked until its 1.5
                    // seconds pass.
                    holder.getAdapter().getProgressDialog().dismiss();
                }

                @Override
                public void onSuccess(Object result) {
                    ItemProfileInfo itemProfileInfo = (ItemProfileInfo) result;
                    holder.getAdapter().getActivity().startActivity(ProgramDetailActivity.newIntent(holder.getAdapter().getActivity(), itemProfileInfo, ItemMenuType.INFO));
                    AppUtils.animateLeftToRight(holder.getAdapter().getActivity());
                    holder.getAdapter().getProgressDialog().dismiss();
                }
            }));
        holder.getAdapter().getDisposables().add(holder.getAdapter().getDisposable());
        // Example: inside BusinessDetailActivity the log gets "Business Detail" and "Similar
        // Institute". In another activity both strings stay empty.
        String screenName = "";
        if (holder.getAdapter().getActivity() instanceof BusinessDetailActivity) {
            screenName = "Business Detail";
        } else if (holder.getAdapter().getActivity() instanceof ProgramDetailActivity) screenName = "Program Detail";
        String screenAction = "";
        if (holder.getAdapter().getActivity() instanceof BusinessDetailActivity) {
            screenAction = "Similar Institute";
        }
        if (holder.getAdapter().getActivity() instanceof ProgramDetailActivity) screenAction = "Similar Institute";
        GoCheckApplication.getInstance().logScreenAction(screenName, screenAction, AppHelpers.newBuilderOf("Business Id: ").append(itemNode.getBusinessId()).append(" Business Name: ").append(itemNode.getBusinessName()).toString());
    }
}
