package app.adapters;

import app.callbacks2.ResultCallback;
import app.util.AppUtils;

import com.zaldelor.activities.common.SkillDetailActivity;
import com.zaldelor.model.response.ExamProfileInfo;

/**
 * Opens the exam detail screen for the loaded info. On error nothing opens and no feedback is
 * given.
 */
public class ExamProfileCallback implements ResultCallback {

    public final SkillsListAdapter presenter;

    public ExamProfileCallback(SkillsListAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        ExamProfileInfo examProfileInfo = (ExamProfileInfo) result;

        presenter.getActivity().startActivity(SkillDetailActivity.getExamIntent(presenter.getActivity(), examProfileInfo));
        // Called after startActivity so the transition applies to the new screen.
        AppUtils.animateLeftToRight(presenter.getActivity());

    }

    @Override
    public void onError(Throwable throwable) {

        final String errorMessage = throwable.getMessage();

    }
}
