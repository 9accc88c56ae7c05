/*
 * Wraps a single list of SkillCategoryInfo entries with no paging string or count; toString prints
 * the list, and equality is Object identity because equals is not overridden.
 */
package com.zaldelor.model.response;

import com.zaldelor.model.object.SkillCategoryInfo;

import java.io.Serializable;
import java.util.List;

public class GetSkillCategoriesResponse implements Serializable {
    
    public List<SkillCategoryInfo> skillCategories;

    public List<SkillCategoryInfo> getSkillCategories() {
        return skillCategories;
    }

    public void setSkillCategories(List<SkillCategoryInfo> skillCategories) {
        this.skillCategories = skillCategories;
    }

    @Override
    public String toString() {
        return "GetSkillCategoriesResponse{"
                + "skillCategories=" + skillCategories
                + '}';
    }
    
    
    
    

}
