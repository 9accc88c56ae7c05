package app.adapters;

import android.app.Activity;
import android.widget.Toast;

import app.callbacks2.CompletionCallback;

import com.zaldelor.model.object.Member;

public class MemberRemovalCallback implements CompletionCallback {

    public final MembersAdapter adapter;
    public final Member member;

    public MemberRemovalCallback(MembersAdapter adapter, Member member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onComplete() {
        // The index is taken before removal, because afterwards the member is no longer in the
        // list. The adapter is then told the row at that position is gone.
        int indexToRemove = adapter.getResponse().getMembers().indexOf(member);
        adapter.getResponse().getMembers().remove(member);
        adapter.notifyItemRemoved(indexToRemove);
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.getMessage();
        Activity activity = adapter.getActivity();
        Toast.makeText(activity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
