/*
 * Opens the skill detail screen for a SkillProfileInfo result, started for a result from the
 * adapter's activity with a left-to-right transition.
 */
package app.adapters;

import app.callbacks2.ResultCallback;
import app.util.AppUtils;
import android.widget.Toast;

import com.zaldelor.activities.common.SkillDetailActivity;
import com.zaldelor.model.object.SkillProfileInfo;

public class SkillProfileCallback implements ResultCallback {

    public final SkillsListAdapter adapter;

    public SkillProfileCallback(SkillsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object result) {
        SkillProfileInfo skillProfileInfo = (SkillProfileInfo) result;

        // The detail screen's result comes back to that activity's onActivityResult under request
        // code 556.
        adapter.getActivity().startActivityForResult(SkillDetailActivity
                .getSkillIntent(adapter.getActivity(), skillProfileInfo), 556);

        AppUtils.animateLeftToRight(adapter.getActivity());

    }

    /**
     * Errors are reported to the user with a short message.
     */
    @Override
    public void onError(Throwable throwable) {
        Toast.makeText(adapter.getActivity(), "Could not load skill profile", Toast.LENGTH_SHORT).show();
    }
}
