/*
 * Lists hashtags as selectable cards, supports text filtering, and keeps the caller's selection
 * set in step with taps. shownTags is the list currently displayed and is swapped by
 * HashTagFilter. allTags keeps a copy of the original entries as the filter's source. Tapping a
 * card toggles its tag in selectedTags, repaints the card's background, and asks the hosting
 * ChooseActivityTags to refresh its count.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util2.AppHelpers;

import com.zaldelor.R;
import com.zaldelor.activities.explore.ChooseActivityTags;
import com.zaldelor.enumeration.EntityTypeEnum;
import com.zaldelor.model.response.tags.HashTag;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class HashTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements  Filterable{

    public final Activity context;
    /**
     * A copy taken in the constructor that the filter reads from, so later changes to the caller's
     * list do not affect search.
     */
    public final List<HashTag> allTags;
    /**
     * Starts as the caller's own list and is replaced by HashTagFilter's result each time results
     * are published.
     */
    public List<HashTag> shownTags;

    /**
     * Shared with the caller, which sees each toggle directly. Membership depends on HashTag
     * equality.
     */
    public final Set<HashTag> selectedTags;

    public HashTagAdapter(Activity context, List<HashTag> entries, Set<HashTag> selectedTags) {
        this.context = context;
        this.shownTags = entries;
        allTags = new ArrayList<>(shownTags);
        this.selectedTags = selectedTags;
    }

    @Override
    public Filter getFilter() {
        // A new filter is created on each call, and every instance writes into this adapter's
        // shownTags.
        return new HashTagFilter(this);
    }

    @Override
    public int getItemCount() {
        return shownTags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagHolder) {
            HashTag model = shownTags.get(position);

            TagHolder tagHolder = (TagHolder) holder;
            // The checkbox is always hidden, so selection shows only through the background
            // colour.
            tagHolder.checkBox.setVisibility(View.GONE);

            // Both branches set the colour because a recycled holder keeps the previous tag's
            // background.
            if (selectedTags.contains(model)) {
                tagHolder.background.setBackgroundColor(context.getResources().getColor(R.color.onboard_background));
            }
            else {
                tagHolder.background.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            }

            if(model != null){
                // Shows the display name without its first character.
                tagHolder.displayName.setText(model.getDisplayTagName().substring(1));
            }

            if (model != null && model.getTagType() != null) {
                // Only the three known tag types set an icon. For any other type, the icon is left
                // as the recycled view had it.
                switch (model.getTagType()) {
                    case PUBLIC:
                        tagHolder.typeIcon.setImageResource(R.drawable.public_tag);
                        break;
                    case PROTECTED:
                        tagHolder.typeIcon.setImageResource(R.drawable.protected_tag);
                        break;
                    case PRIVATE:
                        tagHolder.typeIcon.setImageResource(R.drawable.private_tag);
                        break;
                    default:
                        String r = AppHelpers.newBuilderOf("Somethings is wrong ")
                                .append(model.getTagType()).toString();
                        break;
                }
            }
            // With followers, each available picture fills one of the two slots, and the count is
            // shown. With zero followers, both pictures and the count are hidden and the
            // no-followers text appears. Example: a count of 5 with one picture shows follower1
            // only.
            if (model != null && model.getFollowerCount() > 0) {
                if (model.getFollowerPics() != null && model.getFollowerPics().size() > 0) {
                    tagHolder.follower1.setVisibility(View.VISIBLE);
                    AppUtils.loadImageWithOptions(context, tagHolder.follower1, model.getFollowerPics().get(0), EntityTypeEnum.USER, false);
                } else {
                    tagHolder.follower1.setVisibility(View.GONE);
                }
                if (model.getFollowerPics() != null && model.getFollowerPics().size() > 1) {
                    tagHolder.follower2.setVisibility(View.VISIBLE);
                    AppUtils.loadImageWithOptions(context, tagHolder.follower2, model.getFollowerPics().get(1), EntityTypeEnum.USER, false);
                } else {
                    tagHolder.follower2.setVisibility(View.GONE);
                }
                tagHolder.statusText.setVisibility(View.VISIBLE);
                tagHolder.statusText.setText(String.valueOf(model.getFollowerCount()));
                tagHolder.followersText.setVisibility(View.VISIBLE);
                tagHolder.followersText.setText(R.string.followers);
            } else {
                tagHolder.follower1.setVisibility(View.GONE);
                tagHolder.follower2.setVisibility(View.GONE);
                tagHolder.followersText.setText(R.string.no_followers);
                tagHolder.statusText.setVisibility(View.GONE);
            }

            //We set this at the end.
            tagHolder.card.setTag(model);

            tagHolder.card.setOnClickListener( view -> {
                tagHolder.toggleSelection(view);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateView(parent, R.layout.activity_tags_row_item, parent, false);
        return new TagHolder(view);
    }

    public class TagHolder extends RecyclerView.ViewHolder {
        public final AppCompatCheckBox checkBox;
        public final CardView card;
        public final RelativeLayout background;

        public final TextView statusText;
        public final AppCompatImageView typeIcon;
        public final TextView displayName;
        public final CircleImageView follower1;
        public final CircleImageView follower2;
        public final TextView followersText;

        public TagHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.tag_check_box);
            statusText = (TextView) view.findViewById(R.id.status_txt);
            typeIcon = (AppCompatImageView) view.findViewById(R.id.image_view_tag_status);
            displayName = (TextView) view.findViewById(R.id.tag_display_name);
            follower1 = (CircleImageView) view.findViewById(R.id.profile_image_view_1);
            follower2 = (CircleImageView) view.findViewById(R.id.profile_image_view_2);
            followersText = (TextView) view.findViewById(R.id.count_txt);
            card = view.findViewById(R.id.tags_card);
            background = view.findViewById(R.id.background);
        }

        /**
         * Adds the card's tag to the shared selection or removes it, repainting to match. It then
         * tells the hosting activity to update its count, so that activity must be a
         * ChooseActivityTags.
         */
        public void toggleSelection(View view) {
            HashTag tag = (HashTag) view.getTag();
            if (selectedTags.contains(tag)) {
                selectedTags.remove(tag);
                background.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            }
            else {
                background.setBackgroundColor(context.getResources().getColor(R.color.onboard_background));
                selectedTags.add(tag);
            }
            selectedTags.toString();
            ((ChooseActivityTags) context).updateTagCount();
        }
    }

}
