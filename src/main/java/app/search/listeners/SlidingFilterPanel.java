/*
 * Builds a right-side sliding panel that lists skill categories and swaps it into the view
 * hierarchy in place of a given view. The constructor inflates the layout, parks the list beyond
 * the right edge with a negative margin, hides it, and wires an adapter that is given this panel.
 * show() stores the selection listener, advances the adapter's position counter, requests
 * categories through GenericApis while dataLoaded is false, and slides the list in;
 * ShowAnimationListener completes that step. hide(), also reached through background clicks via
 * PanelClickListener, slides the list out and then sets the container GONE.
 */
package app.search.listeners;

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

import app.business.list.SkillCategoryAdapter;
import app.util.AppUtils;
import app.util.GenericApis;

import com.zaldelor.R;
import com.zaldelor.enumeration.SkillTypeEnum;
import com.zaldelor.model.object.SkillCategoryInfo;
import com.zaldelor.model.response.GetSkillCategoriesResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SlidingFilterPanel {
    /**
     * show() stores the instance it receives in the listener field.
     */
    public interface CategorySelectListener {
        void onCategorySelected(SkillCategoryInfo category);
    }

    public final Activity activity;
    public RelativeLayout listPanel, container;
    /**
     * Both values are in dp and are converted to px with AppUtils.dipToPxInt wherever layout
     * params are built; panelWidth is also the slide distance for both animations.
     */
    public int panelWidth = 250;
    public int topMargin = 50;
    /**
     * ShowAnimationListener sets this true when the slide-in ends, and hide() sets it false when
     * the slide-out ends.
     */
    public boolean visible;
    /**
     * The constructor sets this false; each show() call requests categories again while it stays
     * false.
     */
    public boolean dataLoaded;
    public GenericApis helper;
    public final boolean multiple;
    public SkillTypeEnum skillType;
    public SkillCategoryAdapter adapter;
    /**
     * selectedValue and selectedName are sent with the category request, with null replaced by an
     * empty string; setParentCategoryId overwrites selectedName.
     */
    public String selectedValue;
    public String selectedName;
    public SlidingFilterPanel.CategorySelectListener listener;


    public SlidingFilterPanel(Activity activity, SkillTypeEnum sType, View insertBefore, boolean multiple, String selectedValue, String selectedName) {
        this.activity = activity;
        this.multiple = multiple;
        this.skillType = sType;
        this.selectedValue = selectedValue;
        this.selectedName = selectedName;
        //create main skill categories object here-
        GetSkillCategoriesResponse skillCategories = new GetSkillCategoriesResponse();
        skillCategories.setSkillCategories(new ArrayList<>());

        // insertBefore must already have a ViewGroup parent. The constructor records its index and
        // removes it, so the inflated panel takes over exactly that position in the same parent.
        ViewGroup insertAfterParent = (ViewGroup) insertBefore.getParent();
        int idx = insertAfterParent.indexOfChild(insertBefore);
        insertAfterParent.removeView(insertBefore);
        LayoutInflater inflater = activity.getLayoutInflater();
        // The layout is inflated against the parent so its layout params resolve, but with
        // attachToRoot false, so the addView below controls the insertion index.
        View containerView = inflater.inflate(R.layout.sliding_filter_layout, insertAfterParent, false);

        CardView listCard = containerView.findViewById(R.id.filter_card);
        RelativeLayout bg = containerView.findViewById(R.id.filter_background);
        listPanel = containerView.findViewById(R.id.filter_content);
        TextView title = containerView.findViewById(R.id.filter_title);
        // A null skillType falls through to the stream title, which matches show(): show()
        // requests ACADEMIC_SKILL when the type is null.
        if(skillType != null && skillType.equals(SkillTypeEnum.PROGRAM_SKILL)){
            title.setText("Select Education Level");
        }else{
            title.setText("Select Stream");
        }
        RecyclerView listView = containerView.findViewById(R.id.filter_list_view);

        //set the panel width in px
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(AppUtils.dipToPxInt(panelWidth, activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        listParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // A right margin of -panelWidth pushes the list past the parent's right edge; for example,
        // a 250 dp wide list gets a -250 dp margin. hide() rebuilds these same params.
        listParams.setMargins(0, AppUtils.dipToPxInt(topMargin, activity), AppUtils.dipToPxInt(-panelWidth, activity), 0);
        listPanel.setLayoutParams(listParams);

        // show() later sets only the container VISIBLE; the card keeps the GONE state set here.
        containerView.setVisibility(View.GONE);
        listCard.setVisibility(View.GONE);
        insertAfterParent.addView(containerView, idx);

        // This cast requires the root of sliding_filter_layout to be a RelativeLayout.
        this.container = (RelativeLayout) containerView;

        Gson gson = new Gson();
        helper = new GenericApis(activity);

        bg.setOnClickListener(new PanelClickListener(this));

        // The adapter starts with an empty category list and also receives this panel.
        adapter = new SkillCategoryAdapter(skillCategories, this);
        listView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        dataLoaded = false;
    }

    /**
     * Hides the soft keyboard, then slides the list right over 300 ms. Only when the animation
     * ends are the offscreen params restored, the container set GONE and visible cleared, so the
     * list stays drawn while it slides.
     */
    public void hide() {
        AppUtils.hideKeyboardIfShown(activity);
        // The X translation runs from 0 to panelWidth converted to px using the display density;
        // for example, 250 dp at density 2.0 gives 500 px.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, panelWidth, activity.getResources().getDisplayMetrics()),
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f);

        animation.setDuration(300);
        // A factor of 3 makes the motion fast at first and slow toward the end; show() uses the
        // same curve.
        animation.setInterpolator(new DecelerateInterpolator(3f));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dipToPxInt(panelWidth, activity), ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.setMargins(0, AppUtils.dipToPxInt(topMargin, activity), AppUtils.dipToPxInt(-panelWidth, activity), 0);
                listPanel.setLayoutParams(params);
                container.setVisibility(View.GONE);
                visible = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        listPanel.startAnimation(animation);
    }

    /**
     * The parent category the listed categories are scoped by (for example the education level
     * a stream belongs to); it is sent with the next category load in place of selectedName.
     */
    public String getParentCategoryId() {
        return selectedName;
    }

    /**
     * Overwrites selectedName, which show() sends with the next request while dataLoaded is false.
     */
    public void setParentCategoryId(String parentCategoryId) {
        this.selectedName = parentCategoryId;
    }

    public void show(SlidingFilterPanel.CategorySelectListener listener) {
        this.listener = listener;
        // The adapter position works as a show counter. At 0, the list is reset to a single null
        // entry and the adapter is notified; the counter is then incremented on every call. For
        // example, the first call goes from 0 to 1 with the list reset to [null], and the second
        // goes from 1 to 2 with the list untouched.
        if (adapter.getPosition() == 0) {
            adapter.setPosition(adapter.getPosition() + 1);
            adapter.getCategories().getSkillCategories().clear();
            adapter.getCategories().getSkillCategories().add(null); //add placeholder
            adapter.notifyDataSetChanged();
        }else{
            adapter.setPosition(adapter.getPosition() + 1);
        }
        if(!dataLoaded) {
                    // A null skillType defaults to ACADEMIC_SKILL and null selections become empty
                    // strings. The response goes to a FilterPanelSkillCategoriesCallback that
                    // holds this panel.
                    helper.getSkillCategories(skillType != null ? skillType : SkillTypeEnum.ACADEMIC_SKILL, multiple, selectedValue != null ? selectedValue : "", selectedName != null ? selectedName : "", new FilterPanelSkillCategoriesCallback(this));
        }
        // The container becomes visible before the slide starts, so the animated list can be drawn
        // during the motion.
        container.setVisibility(View.VISIBLE);

        // The list starts panelWidth px to the right of its layout position and ends at offset 0;
        // ShowAnimationListener then swaps in zero-margin params.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, panelWidth, activity.getResources().getDisplayMetrics()),
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f);

        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator(3f));
        animation.setAnimationListener(new ShowAnimationListener(this));

        listPanel.startAnimation(animation);
    }
}
