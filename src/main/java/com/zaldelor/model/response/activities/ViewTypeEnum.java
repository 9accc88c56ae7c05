/*
 * Lists four row view kinds, each with an int code, and builds a static code-to-constant map once,
 * when the enum class is initialised. typeOf(3) returns ROW_ITEM, while an unlisted code such as 4
 * returns null.
 */
package com.zaldelor.model.response.activities;

import java.util.HashMap;
import java.util.Map;

public enum ViewTypeEnum {
    SPONSORED_ROW_ITEM(0), CREATE_ROW_ITEM(1), PROGRESS_ROW_ITEM(2), ROW_ITEM(3);

    public static final Map<Integer, ViewTypeEnum> map = new HashMap<>();

    static {
        for (ViewTypeEnum viewTypeEnum : ViewTypeEnum.values()) {
            map.put(viewTypeEnum.getType(), viewTypeEnum);
        }
    }

    public int type;

    ViewTypeEnum(int type) {
        this.type = type;
    }

    public static ViewTypeEnum typeOf(final int type) {
        return map.get(type);
    }

    public int getType() {
        return type;
    }
}
