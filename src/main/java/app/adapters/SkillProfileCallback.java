package app.adapters;

import app.callbacks2.ResultCallback;
import app.util.AppUtils;
import android.widget.Toast;

import com.zaldelor.activities.common.SkillDetailActivity;
import com.zaldelor.model.object.SkillProfileInfo;

public class SkillProfileCallback implements ResultCallback {

    public final SkillsListAdapter presenter;

    public SkillProfileCallback(SkillsListAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        SkillProfileInfo skillProfileInfo = (SkillProfileInfo) result;

        // Started for result with request code 556. The activity's onActivityResult must check
        // this code to see the outcome.
        presenter.getActivity().startActivityForResult(SkillDetailActivity
                .getSkillIntent(presenter.getActivity(), skillProfileInfo), 556);

        AppUtils.animateLeftToRight(presenter.getActivity());

    }

    /**
     * Errors are reported to the user with a short message.
     */
    @Override
    public void onError(Throwable throwable) {
        Toast.makeText(presenter.getActivity(), "Could not load skill profile", Toast.LENGTH_SHORT).show();
    }
}
