package app.adapters;

import app.callbacks2.ResultCallback;
import app.util.AppUtils;

import com.zaldelor.activities.common.SkillDetailActivity;
import com.zaldelor.model.object.SkillProfileInfo;

public class SkillProfileCallback implements ResultCallback<SkillProfileInfo> {

    public final SkillsListAdapter presenter;

    public SkillProfileCallback(SkillsListAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SkillProfileInfo skillProfileInfo) {

        // Started for result with request code 556. The activity's onActivityResult must check
        // this code to see the outcome.
        presenter.activity.startActivityForResult(SkillDetailActivity
                .getSkillIntent(presenter.activity, skillProfileInfo), 556);

        AppUtils.animateLeftToRight(presenter.activity);

    }

    /**
     * Errors are dropped, so nothing opens and the user gets no feedback.
     */
    @Override
    public void onError(Throwable throwable) {

    }
}
