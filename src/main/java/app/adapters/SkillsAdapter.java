/*
 * Shows the skill names of a GetSkillsListResponse as tappable rows of a single view type. A tap
 * hands that Skill to the host when it is a CreateActivity. highlightSkills separately turns plain
 * text into HTML, marking the names found in selectedSkills.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.GenericApis;
import app.util2.AppHelpers;

import com.zaldelor.R;
import com.zaldelor.activities.explore.CreateActivity;
import com.zaldelor.model.object.GetSkillsListResponse;
import com.zaldelor.model.object.Skill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SkillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final GetSkillsListResponse skillsResponse;
    public final GenericApis genericApis;

    /**
     * Skills whose names highlightSkills marks; empty at start.
     */
    public Set<Skill> selectedSkills = new HashSet<>();
    public final Set<Skill> skillSet = new HashSet<>();

    public SkillsAdapter(Activity activity, GetSkillsListResponse skillsResponse) {

        this.activity = activity;
        this.skillsResponse = skillsResponse;
        genericApis = new GenericApis(activity);
    }

    // Wraps every selected skill name in the text in a coloured font tag and converts line breaks to HTML
    public String highlightSkills(String text) {

        // All names are matched in a single pass as whole words only, longest name first. With "Java"
        // selected, "Java and JavaScript\n" becomes "<font color='#26c6da'>Java</font> and
        // JavaScript<br/>".
        List<String> names = new ArrayList<>();
        for(Skill oldSkill : selectedSkills) {
            names.add(oldSkill.getSkillName());
        }
        // Longest first because alternation takes the first alternative that fits: with "Java" and
        // "Java Script" selected, "Java Script" must be tried first, or only "Java" would be
        // wrapped.
        Collections.sort(names, (a, b) -> b.length() - a.length());

        // With no names the pattern would be an empty group that matches empty positions, so in
        // that case only the line break step runs.
        if(!names.isEmpty()) {
            StringBuilder pattern = new StringBuilder();
            for(String name : names) {
                if(pattern.length() > 0) {
                    pattern.append('|');
                }
                // Quoting makes characters such as + or . in a name match literally.
                pattern.append(Pattern.quote(name));
            }

            // Lookarounds on word characters replace \b so names that begin or end with symbols,
            // such as "C++", still match as whole words.
            Matcher matcher = Pattern.compile("(?<!\\w)(?:" + pattern + ")(?!\\w)").matcher(text);
            StringBuffer result = new StringBuffer();
            while(matcher.find()) {
                // quoteReplacement keeps any $ or \ in the matched text from being read as group
                // references.
                matcher.appendReplacement(result, Matcher.quoteReplacement(new StringBuilder()
                        .append("<font color='#26c6da'>").append(matcher.group()).append("</font>")
                        .toString()));
            }
            matcher.appendTail(result);
            text = result.toString();
        }

        // Only \n is replaced, so a \r\n line break becomes \r<br/>.
        text = text.replaceAll("\n", "<br/>");

        return text;
    }

    @Override
    public int getItemCount() {
        return skillsResponse.getSkills().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SkillViewHolder) {
            SkillViewHolder skillViewHolder = (SkillViewHolder) holder;

            Skill row = skillsResponse.getSkills().get(position);

            skillViewHolder.tagNameText.setText(row.getSkillName());
            // The row is kept as the view's tag so the click reads the skill bound at click time.
            skillViewHolder.tagNameText.setTag(row);
            skillViewHolder.tagNameText.setOnClickListener(view -> {

                Skill skill = (Skill) view.getTag();

                // Taps in any other host activity do nothing.
                if(activity instanceof CreateActivity) {
                    ((CreateActivity) activity).insertSkillTag(skill);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SkillViewHolder(AppHelpers.inflateView(parent, R.layout.hashtag_row_item,
                parent, false));
    }

    public class SkillViewHolder extends RecyclerView.ViewHolder {

        public final TextView tagNameText;

        public SkillViewHolder(View view) {
            super(view);
            tagNameText = view.findViewById(R.id.tag_names);
        }
    }
}
