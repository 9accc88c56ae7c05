package app.location.tracking;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.EntityQueryApi;
import app.api.RetrofitFactory;
import app.business.list.BusinessItemAdapter;
import app.callbacks2.ActionCallback;
import app.util.AppUtils;
import app.util.GenericApis;

import com.zaldelor.R;
import com.zaldelor.model.request.business.GetBusinessItemsRequest;
import com.zaldelor.model.response.business.GetBusinessItemsResponse;
import com.zaldelor.model.response.business.Item.ItemNode;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Right-aligned panel that slides in over a dimmed background and lists the items (programs) of
 * one business, page by page; picking one goes to the listener given to show() and closes the
 * panel. It takes the place of the view given to the constructor in that view's parent.
 */
public class SlidingFilterPanel {

    public interface OnItemSelectedListener {
        void onItemSelected(ItemNode item);
    }

    public final Activity activity;
    public final String businessId;
    public RelativeLayout container, listPanel;
    public TextView title;
    /**
     * Both values are in dp. panelMarginDp is the gap above the panel; callers set it before the
     * first show().
     */
    public int panelWidth = 250;
    public int panelMarginDp = 50;
    public boolean isShown;
    public boolean dataLoaded;
    public OnItemSelectedListener listener;
    public final GetBusinessItemsResponse response;
    public final BusinessItemAdapter adapter;
    public final GenericApis helper;
    /** The filters of the last show(): only items of this type / whose name holds this text. */
    public String itemTypeId;
    public String searchText;

    /**
     * insertBefore must already have a parent. It is removed, and the inflated panel goes in at
     * its index.
     */
    public SlidingFilterPanel(Activity activity, View insertBefore, String businessId) {
        this.activity = activity;
        this.businessId = businessId;
        this.helper = new GenericApis(activity);

        ViewGroup parent = (ViewGroup) insertBefore.getParent();
        int idx = parent.indexOfChild(insertBefore);
        parent.removeView(insertBefore);
        View containerView = LayoutInflater.from(activity).inflate(R.layout.sliding_filter_layout, parent, false);

        CardView listCard = containerView.findViewById(R.id.filter_card);
        RelativeLayout bg = containerView.findViewById(R.id.filter_background);
        listPanel = containerView.findViewById(R.id.filter_content);
        title = containerView.findViewById(R.id.filter_title);
        title.setText("Select Program");
        RecyclerView listView = containerView.findViewById(R.id.filter_list_view);

        listPanel.setLayoutParams(hiddenParams());
        containerView.setVisibility(View.GONE);
        listCard.setVisibility(View.VISIBLE);
        parent.addView(containerView, idx);
        container = (RelativeLayout) containerView;

        // A tap on the dimmed background closes the panel without a pick.
        bg.setOnClickListener(v -> hide());

        response = new GetBusinessItemsResponse();
        response.setItems(new ArrayList<>());
        response.setNextPageURL("");
        adapter = new BusinessItemAdapter(activity, response, this);
        adapter.setLoadMoreListener(new ActionCallback() {
            @Override
            public void onAction() {
                loadNextPage();
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        listView.setAdapter(adapter);
    }

    /** Off-screen: the panel sits one panel width past the parent's right edge. */
    private RelativeLayout.LayoutParams hiddenParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dipToPxInt(panelWidth, activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.setMargins(0, AppUtils.dipToPxInt(panelMarginDp, activity), AppUtils.dipToPxInt(-panelWidth, activity), 0);
        return params;
    }

    private RelativeLayout.LayoutParams shownParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dipToPxInt(panelWidth, activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.setMargins(0, AppUtils.dipToPxInt(panelMarginDp, activity), 0, 0);
        return params;
    }

    /**
     * Slides the panel in. title replaces the panel title when not null; itemTypeId and
     * searchText, when not null, keep only the items of that type and whose name holds that text
     * (ignoring case). The items are requested on the first show and again when the filters
     * change.
     */
    public void show(String title, String itemTypeId, String searchText, OnItemSelectedListener listener) {
        this.listener = listener;
        if (title != null) {
            this.title.setText(title);
        }
        boolean filtersChanged = !same(this.itemTypeId, itemTypeId) || !same(this.searchText, searchText);
        this.itemTypeId = itemTypeId;
        this.searchText = searchText;
        if (!dataLoaded || filtersChanged) {
            loadFirstPage();
        }
        listPanel.setLayoutParams(hiddenParams());
        container.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, panelWidth, activity.getResources().getDisplayMetrics()),
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator(3f));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listPanel.setLayoutParams(shownParams());
                isShown = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The shown layout is set at once too, so the panel is in place even where animations
        // don't run.
        listPanel.setLayoutParams(shownParams());
        isShown = true;
        listPanel.startAnimation(animation);
    }

    /**
     * Hides the panel at once (no slide-out, so it is gone even where animations don't run) and
     * puts it back to its off-screen place for the next show().
     */
    public void hide() {
        AppUtils.hideKeyboardIfShown(activity);
        listPanel.clearAnimation();
        listPanel.setLayoutParams(hiddenParams());
        container.setVisibility(View.GONE);
        isShown = false;
    }

    /** Called by the list after a pick. */
    public void close() {
        hide();
    }

    private void loadFirstPage() {
        // One loading row stands for the whole list until the first page arrives.
        response.getItems().clear();
        response.getItems().add(null);
        response.setNextPageURL("");
        adapter.notifyDataSetChanged();
        adapter.setLoading(true);
        helper.getBusinessApiService().getItems(businessId, new GetBusinessItemsRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new PageObserver(true));
    }

    private void loadNextPage() {
        String url = response.getNextPageURL();
        if (url == null || url.isEmpty()) {
            return;
        }
        response.getItems().add(null);
        adapter.notifyItemInserted(response.getItems().size() - 1);
        RetrofitFactory.createRetrofitWithTimeout(activity, 20000).create(EntityQueryApi.class)
                .getBusinessItems(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new PageObserver(false));
    }

    private boolean matches(ItemNode item) {
        if (item == null) {
            return false;
        }
        if (itemTypeId != null && !itemTypeId.equals(item.itemTypeId)) {
            return false;
        }
        return searchText == null || (item.itemName != null
                && item.itemName.toLowerCase().contains(searchText.toLowerCase()));
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Takes one page: drops the loading row, appends the matching items, keeps the next URL. */
    private class PageObserver extends DisposableSingleObserver<GetBusinessItemsResponse> {
        private final boolean firstPage;

        PageObserver(boolean firstPage) {
            this.firstPage = firstPage;
        }

        @Override
        public void onSuccess(GetBusinessItemsResponse page) {
            removeLoadingRow();
            if (firstPage) {
                dataLoaded = true;
                response.getItems().clear();
            }
            List<ItemNode> items = page.getItems();
            if (items != null) {
                for (ItemNode item : items) {
                    if (matches(item)) {
                        response.getItems().add(item);
                    }
                }
            }
            response.setCount(page.getCount());
            response.setNextPageURL(page.getNextPageURL() != null ? page.getNextPageURL() : "");
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable e) {
            removeLoadingRow();
            adapter.notifyDataSetChanged();
        }

        private void removeLoadingRow() {
            List<ItemNode> list = response.getItems();
            if (!list.isEmpty() && list.get(list.size() - 1) == null) {
                list.remove(list.size() - 1);
            }
            adapter.setLoading(false);
        }
    }
}
