/*
 * Opens the exam view of the skill detail screen once an ExamProfileInfo result arrives, starting
 * it from the adapter's activity with a left-to-right transition; a result of any other type
 * throws ClassCastException at the cast.
 */
package app.adapters;

import app.callbacks2.ResultCallback;
import app.util.AppUtils;

import com.zaldelor.activities.common.SkillDetailActivity;
import com.zaldelor.model.response.ExamProfileInfo;

public class ExamProfileCallback implements ResultCallback {

    public final SkillsListAdapter adapter;

    public ExamProfileCallback(SkillsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object result) {
        ExamProfileInfo examProfileInfo = (ExamProfileInfo) result;

        adapter.getActivity().startActivity(SkillDetailActivity.getExamIntent(adapter.getActivity(), examProfileInfo));
        AppUtils.animateLeftToRight(adapter.getActivity());

    }

    @Override
    public void onError(Throwable throwable) {

        final String errorMessage = throwable.getMessage();

    }
}
